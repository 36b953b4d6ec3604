/*
 * Shows the subsidy catalogue cached in preferences under butie, together with a search box.
 * onCreate parses the JSON, copies its data into butieList, wires the list and the search button
 * in setupList, and then starts one ButieListRequest per entry with that entry's SelfID.
 */
package com.norlaro.dgzp.training;

import android.os.Bundle;
import com.actionbarsherlock.app.ActionBar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.adapter.ButieListAdapter;
import com.norlaro.dgzp.entity.ButieListEntity;
import com.norlaro.dgzp.entity.ButieListEntity.ButieEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ButieListRequest;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class ButieList extends BaseActivity {
	
	List<ButieEntity> butieList = new ArrayList<ButieEntity>();
	
	private ListView listView;
	EditText searchEdit;
	private Button searchButton;
	
	/**
	 * Called once from onCreate after butieList is filled, so the adapter is built over the parsed
	 * entries.
	 */
	private void setupList(){
		listView = (ListView) findViewById(R.id.list);
		
		ButieListAdapter adapter = new ButieListAdapter(this, butieList,
				R.layout.butie_item);
		listView.setAdapter(adapter);
		listView.setClickable(true);
		listView.setOnItemClickListener(new ButieListItemClickListener(this));
		
		this.searchEdit = (EditText) findViewById(R.id.search_edit);
		this.searchButton = (Button) findViewById(R.id.searchbtn);
		this.searchButton.setOnClickListener(new ButieSearchClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_butie_list);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
		title.setText("补贴目录");
		Button close = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
		close.setOnClickListener(new ButieListCloseListener(this));
		// The next line needs entity and entity.data to be non-null, so the butie preference must
		// already hold the catalogue JSON.
		ButieListEntity entity = JsonParser.parseEntity(
				PrefUtil.getString(this, "butie"), 
				ButieListEntity.class);
		this.butieList.addAll(entity.data);
		this.setupList();
		ButieListRequest request;
		// All requests are submitted together to the shared pool; nothing here orders them or
		// waits for them to complete.
		for(ButieEntity butie : butieList) {
			request = new ButieListRequest(this);
			request.executeOnExecutor(BaseAsyncTask.threadPoolExecutor, butie.SelfID);
		}
	}

}
