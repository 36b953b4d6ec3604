/*
 * Stand-in for the pull-to-refresh library (uk.co.senab.actionbarpulltorefresh), which no
 * registry serves: a FrameLayout that watches its children for a downward pull that starts while
 * they are scrolled to the top. A pull past the threshold calls the listener once and the layout
 * stays refreshing, ignoring further pulls, until setRefreshComplete(). A bar along the top shows
 * how far the pull has come, and stays full while refreshing.
 */
package uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {
	private final Paint barPaint = new Paint();
	private OnRefreshListener listener;
	private boolean refreshing;
	private boolean pulling;
	private float downY;
	private float pullDistance;
	private int touchSlop;
	private float threshold;
	private float barHeight;

	public PullToRefreshLayout(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// A pull must reach a fixed 80 dp here, whereas the library sets the refresh distance as a
		// fraction of the layout's height.
		threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
		// This thin bar inside the layout stands in for the library's header view, which the
		// library shows over the action bar.
		barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		barPaint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setRefreshComplete() {
		refreshing = false;
		invalidate();
	}

	private boolean childrenAtTop() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.VISIBLE && child.canScrollVertically(-1)) {
				return false;
			}
		}
		return true;
	}

	/** Follows one touch event; returns whether this touch has become a pull. */
	private boolean track(MotionEvent event) {
		if (listener == null || refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = false;
			pullDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!pulling && event.getY() - downY > touchSlop && childrenAtTop()) {
				pulling = true;
			}
			if (pulling) {
				pullDistance = Math.max(0, event.getY() - downY);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pulling && pullDistance >= threshold) {
				refreshing = true;
				listener.onRefreshStarted(this);
			}
			pulling = false;
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			invalidate();
			break;
		}
		return pulling;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return track(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// also takes the touches that no child wants, so a pull over empty space works
		track(event);
		return listener != null && !refreshing;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float fraction = refreshing ? 1 : pulling ? Math.min(1, pullDistance / threshold) : 0;
		if (fraction > 0) {
			canvas.drawRect(0, 0, getWidth() * fraction, barHeight, barPaint);
		}
	}
}
