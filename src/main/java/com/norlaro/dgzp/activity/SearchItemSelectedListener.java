/*
 * When a category is picked in SearchActivity's selector, it stores the category and runs a search
 * with an empty keyword.
 */
package com.norlaro.dgzp.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final SearchActivity activity;

    SearchItemSelectedListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    /**
     * Nothing is done here, so the previous categoryId stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // categoryId is one-based: position 0 becomes 1 and position 2 becomes 3.
        activity.categoryId = position + 1;
        activity.requestSearch("");
    }
}
