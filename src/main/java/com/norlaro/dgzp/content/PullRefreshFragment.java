package com.norlaro.dgzp.content;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norlaro.dgzp.util.Logger;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Subclasses must assign refreshLayout in onCreateView, because onViewCreated passes it to setup.
 */
public abstract class PullRefreshFragment extends Fragment implements
OnRefreshListener {
  
	public Logger logger = Logger.getInstance();
	protected PullToRefreshLayout refreshLayout;
  
	@Override
public void onRefreshStarted(View view) {
	
   onRefreshData();
}
	
  /**
   * Nothing here ends the refresh; overrides must call setRefreshComplete or
   * finishRefreshWithError themselves.
   */
  protected void onRefreshData() {
}

/**
   * Called when there has been an error loading the data.
   * 
   * @param e Exception which has caused issues.
   */
  protected void finishRefreshWithError(Exception e) {
	    // Notify the PullToRefreshLayout that we're not refreshing anymore
	  if(isAdded()) {
		   // A late error after the fragment is detached leaves the layout alone.
		   refreshLayout.setRefreshComplete();
	  }
  }
  
@Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Every child of the layout can start a pull to refresh
    ActionBarPullToRefresh.from(getActivity())
            .allChildrenArePullable()
            .listener(this)
            .setup(refreshLayout);
    
  }  

}
