/*
 * A RadioGroup that draws its child buttons as one segmented control. After inflation, and again
 * on every setTintColor call, applyStyles gives the first, middle and last children left, middle
 * and right backgrounds, or a standalone background for a single child. Each background is a state
 * list of two tinted shape drawables, and the text color follows the pressed and checked states.
 */
package com.norlaro.dgzp.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.norlaro.dgzp.R;

public class SegmentedGroup extends RadioGroup {

	private int checkedTextColor = Color.WHITE;
	private int tintColor;
	private Resources resources;
	/**
	 * One density-independent pixel converted to pixels, used both for the border width and for
	 * the overlap between segments.
	 */
	private int strokeWidth;

	public SegmentedGroup(Context context) {
		super(context);
		resources = getResources();
		tintColor = resources.getColor(R.color.radio_button_selected_color);
		strokeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
	}

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		resources = getResources();
		tintColor = resources.getColor(R.color.radio_button_selected_color);
		strokeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
	}

	private void applyStyles() {
		int childCount = super.getChildCount();

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A negative right margin of one stroke width makes neighbouring segments overlap, so
		// shared borders draw as one line. The last child keeps its own params.
		params.setMargins(0, 0, -strokeWidth, 0);

		// With no children, nothing is styled.
		if (childCount > 1) {

			super.getChildAt(0).setLayoutParams(params);

			styleButton(getChildAt(0), R.drawable.radio_checked_left,
					R.drawable.radio_unchecked_left);

			int i;
			for (i = 1; i < childCount - 1; i++) {

				styleButton(getChildAt(i), R.drawable.radio_checked_middle,
						R.drawable.radio_unchecked_middle);
				super.getChildAt(i).setLayoutParams(params);
			}
			styleButton(getChildAt(childCount - 1),
					R.drawable.radio_checked_right,
					R.drawable.radio_unchecked_right);
		}

		else if (childCount == 1) {
			styleButton(getChildAt(0), R.drawable.radio_checked_default,
					R.drawable.radio_unchecked_default);
		}
	}

	private void styleButton(View v, int checked, int unchecked) {

		// Rows are matched in order: pressed gives gray, unpressed and unchecked gives the tint,
		// and unpressed and checked gives white.
		ColorStateList colorState = new ColorStateList(new int[][] {
				new int[] { android.R.attr.state_pressed },
				new int[] { -android.R.attr.state_pressed,
						-android.R.attr.state_checked },
				new int[] { -android.R.attr.state_pressed,
						android.R.attr.state_checked }

		}, new int[] { Color.GRAY, tintColor, checkedTextColor

		});
		((Button) v).setTextColor(colorState);

		// Children must be Buttons and these resources must be GradientDrawable shapes, or the
		// casts throw ClassCastException. mutate gives each drawable its own state, so recoloring
		// it leaves other users of the resource untouched.
		Drawable checkedDrawable = resources.getDrawable(checked);
		checkedDrawable = checkedDrawable.mutate();

		Drawable uncheckedDrawable = resources.getDrawable(unchecked);
		uncheckedDrawable = uncheckedDrawable.mutate();

		((GradientDrawable) checkedDrawable).setColor(tintColor);
		((GradientDrawable) uncheckedDrawable).setStroke(strokeWidth, tintColor);

		// The unchecked segment has only a tinted stroke, while the checked one is filled with the
		// tint.
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { -android.R.attr.state_checked },
				uncheckedDrawable);
		stateListDrawable.addState(new int[] { android.R.attr.state_checked },
				checkedDrawable);

		v.setBackgroundDrawable(stateListDrawable);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Styling happens here because children declared in XML exist only after inflation.
		// Buttons added later are styled on the next setTintColor call.
		applyStyles();
	}

	public void setTintColor(int color) {
		tintColor = color;
		applyStyles();
	}

}
