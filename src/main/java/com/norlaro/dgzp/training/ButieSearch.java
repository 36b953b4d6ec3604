/*
 * Runs a subsidy search for the msg extra and lists the matches. onCreate sets a header that
 * echoes the query and starts ButieSearchTask with this activity as its callback; the task reports
 * back through onLoaded or onError, and both swap the progress bar for the list. Matches build up
 * in one list shared with SearchResultAdapter, which is created on the first non-empty result and
 * reused afterwards.
 */
package com.norlaro.dgzp.training;

import android.os.Bundle;
import com.actionbarsherlock.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.adapter.SearchResultAdapter;
import com.norlaro.dgzp.entity.ButieSearchEntity;
import com.norlaro.dgzp.entity.ButieSearchEntity.ResultEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ButieSearchCallback;
import com.norlaro.dgzp.loader.ButieSearchTask;
import com.norlaro.dgzp.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ButieSearch extends BaseActivity implements
		ButieSearchCallback {

	private TextView titleView;
	private ListView resultList;
	private ProgressBar progressBar;
	
	

	private List<ButieSearchEntity> searchEntities = new ArrayList<ButieSearchEntity>();
	ArrayList<ResultEntity> results = null;
	
	private SearchResultAdapter adapter = null;

	@Override
	public void onLoaded(ButieSearchEntity searchEntity, boolean isEmpty, boolean clear) {
		this.showContent(true);
		// Created lazily and never cleared, so each onLoaded call appends to the matches already
		// shown.
		if (this.results == null) {
			this.results = new ArrayList<ResultEntity>();
		}
		// A null entity or empty data leaves the list untouched, and no adapter exists until some
		// data arrives.
		if(searchEntity != null){
			if(!CollectionUtils.isEmpty(searchEntity.data)){
				this.results.addAll(searchEntity.data);
				showResults(this.results);
			}
		}
	}

	/**
	 * 显示结果列表
	 * @param results
	 */
	private void showResults(ArrayList<ResultEntity> results) {
		// The first call attaches a new adapter; later calls hand the same results list back
		// through setResults instead of creating another adapter.
		if(this.adapter == null){
			this.adapter = new SearchResultAdapter(this,
					results, R.layout.butie_search_item);
			this.resultList.setAdapter(this.adapter);
		}else{
			this.adapter.setResults(results);
		}
	}

	/**
	 * Also reveals the list, so the progress bar does not stay visible after a failed or empty
	 * search.
	 */
	@Override
	public void onError(Exception error) {
		// Without an exception the search found nothing.
		this.showContent(true);
		Toast.makeText(this, error == null ? "无相关资料" : "网络出错，请重试！", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_butie_search);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
		title.setText("搜寻结果");
		Button close = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
		close.setOnClickListener(new ButieSearchCloseListener(this));
		String msg = getIntent().getStringExtra("msg");
		this.titleView = (TextView) findViewById(R.id.title);
		this.resultList = (ListView) findViewById(R.id.list);
		this.resultList.setOnItemClickListener(new ButieSearchItemClickListener(this));
		this.progressBar = (ProgressBar) findViewById(R.id.progress);
		this.titleView.setText("与  \"" + msg + "\" 有关的补贴项目：");
		ButieSearchTask task = new ButieSearchTask(this, this);
		task.executeOnExecutor(BaseAsyncTask.threadPoolExecutor, msg);
	}
	
	/**
	 * Shows exactly one of the list and the progress bar; only true is passed in this class, so
	 * the progress bar's initial visibility comes from the layout.
	 */
	private void showContent(boolean show){
		this.resultList.setVisibility(show ? View.VISIBLE : View.GONE);
		this.progressBar.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onLoadStart() {
		
	}
}
