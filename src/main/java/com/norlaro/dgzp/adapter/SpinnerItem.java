/*
 * Holds one spinner row's label and drawable resource id; both are set once in the constructor and
 * only read afterwards, since there are no setters.
 */
package com.norlaro.dgzp.adapter;

/**
 * One row of the icon spinner: its text and the drawable shown beside it.
 */
public class SpinnerItem {
    private String text;
    private int iconResId;

    public SpinnerItem(String text, int iconResId) {
           this.text = text;
           this.iconResId = iconResId;
    }

    public String getText() {
           return text;
    }

    public int getIconResId() {
           return iconResId;
    }
}
