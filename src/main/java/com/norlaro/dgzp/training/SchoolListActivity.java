/*
 * Lists training organisations and opens SchoolDetail for a tapped row. onCreate starts
 * SchoolListTask, and a NetworkListTask given this activity as its LoadCallback, both on
 * orgListUrl. It then binds the list, the progress bar and the scroll listener. onLoaded replaces
 * orgs with a fresh copy of the result and calls showOrgs, which creates SchoolListAdapter on
 * first use and afterwards only notifies it.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.os.Bundle;
import com.actionbarsherlock.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.SchoolListEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.LoadCallback;
import com.norlaro.dgzp.loader.NetworkListTask;

import java.util.ArrayList;

/**
 * 培训机构列表的activity
 */
public class SchoolListActivity extends BaseActivity implements AdapterView.OnItemClickListener, LoadCallback {
	private ProgressBar progressBar;
	private SchoolListAdapter orgAdapter = null;
	ArrayList<SchoolListEntity.TrainEntity> orgs = new ArrayList<SchoolListEntity.TrainEntity>();
	@SuppressWarnings("unused")
	private Boolean loading = false;
	ListView listView;
	SchoolListViewHolder viewHolder;

	/**
	 * The adapter is built over the list held in this.orgs at the first call; later calls only
	 * notify it of changes.
	 */
	void showOrgs(ArrayList<SchoolListEntity.TrainEntity> orgs){
		if (orgAdapter == null) {
			orgAdapter = new SchoolListAdapter(this, this, this.orgs, R.layout.school_item);
			listView.setAdapter(orgAdapter);
		} else {
			orgAdapter.notifyDataSetChanged();
		}
	}
	String orgListUrl = "http://www.trainingorg.example/m/Org/List";
	int offset = 0;
	int page = 1;

	void setLoadingState(boolean loading) {
		listView.setVisibility(loading ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
	}
	@Override
	public void onLoaded(SchoolListEntity result, boolean freshData, boolean prepare) {
		ArrayList<SchoolListEntity.TrainEntity> book = result.Orgs;
		setLoadingState(true);
		if (freshData) {
            orgs = new ArrayList<SchoolListEntity.TrainEntity>();
            orgs.addAll(result.Orgs);
            showOrgs(orgs);
       }
	}

	@Override
	public void onError(Exception exception) {
		// On error the list is shown and the progress bar hidden, keeping any rows already there.
		setLoadingState(true);
	}

	@Override
	public void onFinish() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionbar.setCustomView(R.layout.actionbar);
		View actionView = getSupportActionBar().getCustomView();
		TextView title = (TextView) actionView.findViewById(R.id.title);
		title.setText("培训机构");//设置标题
		Button back = (Button) actionView.findViewById(R.id.back);
		back.setOnClickListener(new SchoolListFinishListener(this));

		new SchoolListTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor,  orgListUrl);

		new NetworkListTask(this, this, orgListUrl).executeOnExecutor(BaseAsyncTask.threadPoolExecutor);

		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		listView.setOnScrollListener(new SchoolListScrollListener(this));
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SchoolListEntity.TrainEntity item = null;
		if (orgs != null){
			item = orgs.get(position);
		}
		if (item != null){
			Intent intent = new Intent();
			intent.putExtra("ID", item.ID);
			intent.setClass(this, SchoolDetail.class);
			this.startActivity(intent);
		}
	}
}
