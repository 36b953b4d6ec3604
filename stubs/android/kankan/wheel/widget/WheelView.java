/*
 * Stand-in for the wheel picker library (kankan.wheel.widget), which no registry serves: a vertical
 * wheel that shows the items of its adapter, the current one in the middle between two lines.
 * Dragging scrolls it, a fling keeps it turning, and when it stops it snaps to the nearest item.
 * The scrolling listeners hear when a scroll starts and when the wheel has settled.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private static final int SNAP_DURATION = 200;
	private static final int FRAME_DELAY = 16;

	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final SparseArray<View> itemViews = new SparseArray<View>();
	private final Paint linePaint = new Paint();
	private final Runnable animationStep = new AnimationStep();
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private ArrayWheelAdapter<?> adapter;
	private int itemHeight;
	private int currentItem;
	/** How far the items are drawn below their resting place, in pixels: at most half an item. */
	private int scrollOffset;
	private int lastScrollerY;
	private boolean scrolling;
	private boolean flinging;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureListener());
		linePaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(2);
	}

	/**
	 * Takes only this array adapter, whereas the library's WheelView accepts any WheelViewAdapter.
	 */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		itemViews.clear();
		itemHeight = 0;
		// keeps the current item inside the new list
		setCurrentItem(currentItem);
		requestLayout();
	}

	public void setCurrentItem(int index) {
		scroller.forceFinished(true);
		removeCallbacks(animationStep);
		currentItem = Math.max(0, Math.min(index, getItemsCount() - 1));
		scrollOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private View getItemView(int index) {
		View view = itemViews.get(index);
		if (view == null) {
			view = adapter.getItem(index, null, null);
			itemViews.put(index, view);
		}
		return view;
	}

	private int getItemHeight() {
		if (itemHeight == 0) {
			if (getItemsCount() > 0) {
				View view = getItemView(0);
				view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				itemHeight = view.getMeasuredHeight();
			}
			if (itemHeight <= 0) {
				itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
						getResources().getDisplayMetrics());
			}
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(VISIBLE_ITEMS * getItemHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getItemHeight();
		int top = (getHeight() - height) / 2;
		int first = Math.max(0, currentItem - VISIBLE_ITEMS / 2 - 1);
		int last = Math.min(getItemsCount() - 1, currentItem + VISIBLE_ITEMS / 2 + 1);
		for (int i = first; i <= last; i++) {
			View view = getItemView(i);
			view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			view.layout(0, 0, getWidth(), height);
			canvas.save();
			canvas.translate(0, top + (i - currentItem) * height + scrollOffset);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + height, getWidth(), top + height, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
			snap();
		}
		return true;
	}

	/**
	 * Moves the items down by delta pixels (up when negative), no further than the first or the
	 * last item. Returns whether an end stopped the move.
	 */
	private boolean scrollItems(int delta) {
		int height = getItemHeight();
		int end = Math.max(0, getItemsCount() - 1) * height;
		int wanted = currentItem * height - scrollOffset - delta;
		int position = Math.max(0, Math.min(end, wanted));
		currentItem = (position + height / 2) / height;
		scrollOffset = currentItem * height - position;
		invalidate();
		return position != wanted;
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/** Turns the wheel to rest on the current item, then reports the end of the scroll. */
	private void snap() {
		flinging = false;
		if (scrollOffset != 0) {
			lastScrollerY = 0;
			scroller.startScroll(0, 0, 0, -scrollOffset, SNAP_DURATION);
			postDelayed(animationStep, FRAME_DELAY);
		} else if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
	}

	private class AnimationStep implements Runnable {
		@Override
		public void run() {
			boolean running = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			boolean stopped = scrollItems(y - lastScrollerY);
			lastScrollerY = y;
			if (running && !stopped && !scroller.isFinished()) {
				postDelayed(this, FRAME_DELAY);
			} else {
				scroller.forceFinished(true);
				snap();
			}
		}
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			scroller.forceFinished(true);
			removeCallbacks(animationStep);
			flinging = false;
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			scrollItems(-Math.round(distanceY));
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			startScrolling();
			flinging = true;
			lastScrollerY = 0;
			scroller.fling(0, 0, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
			postDelayed(animationStep, FRAME_DELAY);
			return true;
		}
	}
}
