/*
 * Supplies String items to a wheel for EducationPickerDialog, records the last index rendered, and
 * sets a sans-serif typeface on each item's TextView after the base styling.
 */
package com.norlaro.dgzp.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Wheel adapter for EducationPickerDialog that draws its items in sans-serif.
 */
public class EducationWheelAdapter extends ArrayWheelAdapter<String> {

	private int selectedIndex;
	private int initialIndex;
	/**
	 * The owning dialog; the constructor's parameter of the same name is this dialog, while inside
	 * getItem the name parent means the ViewGroup argument.
	 */
	final EducationPickerDialog parent;

	public EducationWheelAdapter(EducationPickerDialog parent, Context activity,
			String[] source, int currentValue) {
		super(activity, source);
		this.parent = parent;
		this.initialIndex = currentValue;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Records the last index rendered. The wheel also renders neighbouring rows, so this is
		// not necessarily the current item.
		this.selectedIndex = index;
		return super.getItem(index, convertView, parent);
	}

	@Override
	protected void configureTextView(TextView textview) {
		super.configureTextView(textview);
		textview.setTypeface(Typeface.SANS_SERIF);
	}

}
