/*
 * On the keyboard's search action in SearchGoodsActivity, it rejects an empty query with a toast;
 * otherwise it hides the results and runs a CommoditySearchTask with the typed text.
 */
package com.norlaro.dgzp.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.CommoditySearchTask;

class SearchGoodsEditorActionListener implements TextView.OnEditorActionListener {

    final SearchGoodsActivity activity;

    SearchGoodsEditorActionListener(final SearchGoodsActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only the exact empty string is rejected; spaces alone still start a search.
            if (activity.searchEdit.getText().toString().equals("")) {
                Toast.makeText(activity, "关键字不能为空", 1000).show();
                return true;
            }
            // Results are hidden before the task starts; SearchGoodsHandler shows them again when
            // it gets message 0.
            activity.showResults(false);
            CommoditySearchTask task = new CommoditySearchTask(activity, activity);
            // Runs on BaseAsyncTask.threadPoolExecutor rather than the default executor used by
            // execute().
            task.executeOnExecutor(BaseAsyncTask.threadPoolExecutor, new String[] {
                activity.searchEdit.getText().toString() });
            return true;
        }
        return false;
    }
}
