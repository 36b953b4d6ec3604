/*
 * Adapts an array of address names for a wheel widget, keeps a reference to the owning address
 * dialog, and draws every row in a 14-unit sans-serif font.
 */
package com.norlaro.dgzp.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Extension of {@link kankan.wheel.widget.adapters.ArrayWheelAdapter} that
 * shows the address names in a wheel.
 */
public class AddressWheelAdapter extends kankan.wheel.widget.adapters.ArrayWheelAdapter<String> {

    final AddressDialogFragment picker;

    /**
     * Construct an address wheel adapter.
     *
     * @param picker       the dialog that owns the adapter.
     * @param context      the context in which the adapter will be operating.
     * @param items        the items to be handled by the adapter.
     * @param currentValue the index of the initial value.
     */
    public AddressWheelAdapter(AddressDialogFragment picker,
            Context context, String[] items, int currentValue) {
        super(context, items);
        this.picker = picker;
        // currentValue is only kept in initialIndex; the base adapter is built from the items
        // alone.
        initialIndex = currentValue;
    }

    private int initialIndex;

    private int currentIndex;

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Records the index of the latest row request, then lets the base class build or reuse the
        // row view.
        currentIndex = index;
        return super.getItem(index, convertView, parent);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        view.setTypeface(Typeface.SANS_SERIF);
        // setTextSize with one argument uses scaled-pixel units, so rows follow the user's
        // font-size setting.
        view.setTextSize(14);
    }

}
