/*
 * Lists the subsidies of one subsidy kind, read as JSON from preferences under butie_kind plus the
 * ID extra. The parsed subsidies are copied into contents before setupList builds the adapter over
 * that list, and then one ButieKindRequest per subsidy is started with its SelfID.
 */
package com.norlaro.dgzp.training;

import android.os.Bundle;
import com.actionbarsherlock.app.ActionBar;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.adapter.ButieKindAdapter;
import com.norlaro.dgzp.entity.ButieKindEntity;
import com.norlaro.dgzp.entity.ButieKindEntity.KindEntity.ContentEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ButieKindRequest;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class ButieKind extends BaseActivity {

	private ButieKindEntity kindEntity;
	
	List<ContentEntity> contents = new ArrayList<ContentEntity>();
	private ListView listView;
	
	/**
	 * Must run after kindEntity is parsed and contents is filled, since the adapter wraps contents
	 * and the header text reads kindEntity.data.
	 */
	private void setupList(){
		listView = (ListView) findViewById(R.id.list);
		
		ButieKindAdapter adapter = new ButieKindAdapter(this, contents,
				R.layout.butie_kind_item);
		listView.setAdapter(adapter);
		listView.setClickable(true);
		listView.setOnItemClickListener(new ButieKindItemClickListener(this));
		((TextView) findViewById(R.id.title)).setText(kindEntity.data.code + " " + kindEntity.data.name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_butie_kind);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
		title.setText("补贴类型");
		Button close = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
		close.setOnClickListener(new ButieKindCloseListener(this));
		kindEntity = JsonParser.parseEntity(
				PrefUtil.getString(this, "butie_kind"+
					getIntent().getStringExtra("ID")), 
				ButieKindEntity.class);
		contents.addAll(kindEntity.data.subsidies);
		setupList();
		ButieKindRequest request;
		// One task per subsidy goes to BaseAsyncTask.threadPoolExecutor instead of the default
		// serial executor used by execute, and onCreate returns without waiting for any of them.
		for(ContentEntity entity : contents) {
			request = new ButieKindRequest(this);
			request.executeOnExecutor(BaseAsyncTask.threadPoolExecutor, entity.SelfID);
		}
	}
}
