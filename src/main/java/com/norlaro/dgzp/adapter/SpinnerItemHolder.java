/*
 * Holds an IconSpinnerAdapter drop-down row's icon and text views. The adapter sets both once when
 * it builds the holder and reads them on every bind.
 */
package com.norlaro.dgzp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SpinnerItemHolder {
    private ImageView iconView;
    private TextView textView;

    public ImageView getIconView() {
           return iconView;
    }

    public void setIconView(ImageView iconView) {
           this.iconView = iconView;
    }

    public void setTextView(TextView textView) {
           this.textView = textView;
    }

    public TextView getTextView() {
           return textView;
    }
}
