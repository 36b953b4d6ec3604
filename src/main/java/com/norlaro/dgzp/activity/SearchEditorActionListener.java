/*
 * Handles the keyboard's search action in SearchActivity's search box: an empty query gets a toast
 * and stops there, otherwise the loading state is switched and the typed text is sent to
 * requestSearch.
 */
package com.norlaro.dgzp.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the search action as consumed; any other action returns false so
        // the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only the exact empty string is rejected; a query made of spaces still goes through.
            if (activity.searchEdit.getText().toString().equals("")) {
                Toast.makeText(activity, "关键字不能为空", 1000).show();
                return true;
            }
            // The current text is passed on as is.
            activity.setLoading(false);
            activity.requestSearch(activity.searchEdit.getText().toString());
            return true;
        }
        return false;
    }
}
