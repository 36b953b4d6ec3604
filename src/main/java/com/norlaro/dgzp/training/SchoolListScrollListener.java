/*
 * Scroll listener that loads the next school page when the list reaches its bottom. offset holds
 * the bottom index that last started a load, so repeated onScroll calls at the same bottom start
 * only one task, until the load task resets offset.
 */
package com.norlaro.dgzp.training;

import android.widget.AbsListView;

import com.norlaro.dgzp.loader.BaseAsyncTask;

/**
 * 添加滚动监听，用于自动加载
 *
 */
class SchoolListScrollListener implements AbsListView.OnScrollListener {
	
	final SchoolListActivity activity;
	SchoolListScrollListener(SchoolListActivity act) {
		activity = act;
	}
	
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	int lastItem = firstVisibleItem + visibleItemCount;
    	//当前可见项目加上第一个可见项目的index等于总数，说明滚动到底部
		if (lastItem == totalItemCount && activity.offset != lastItem ) {
			activity.page += 1;
			SchoolListLoadTask listTask = new SchoolListLoadTask(activity,activity,null);
			// Example: first visible 10, visible 10 and total 20 give lastItem 20. If offset is
			// not 20, page goes up by one and that page number is loaded.
			listTask.executeOnExecutor(BaseAsyncTask.threadPoolExecutor, activity.page+"");
			activity.offset = lastItem;
		}
    }
}
