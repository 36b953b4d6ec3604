/*
 * Shows one subsidy item's details from JSON cached in preferences under butie_detail plus the ID
 * extra. When that string is blank the screen shows a toast and an empty-state view instead;
 * otherwise it is parsed and populate fills the header, the two standard fields and a joined list
 * of names.
 */
package com.norlaro.dgzp.training;

import android.os.Bundle;
import com.actionbarsherlock.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.ButieDetailEntity;
import com.norlaro.dgzp.entity.ButieDetailEntity.DetailEntity;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;
import com.norlaro.dgzp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ButieDetail extends BaseActivity {
	private TextView titleView;
	private TextView pxbzView;
	private TextView jdbzView;
	private TextView detailView;
	private ButieDetailEntity butieDetail;
	
	private List<DetailEntity> details = new ArrayList<DetailEntity>();
	
	private TextView emptyView;
	
	private void populate(){
		this.titleView = (TextView) findViewById(R.id.title);
		this.pxbzView = (TextView) findViewById(R.id.pxbz);
		this.jdbzView = (TextView) findViewById(R.id.jdbz);
		this.detailView = (TextView) findViewById(R.id.detail);
		// Code and category are joined by a single space, so code A1 with cate X gives "A1 X".
		this.titleView.setText(this.butieDetail.data.code + " " + this.butieDetail.data.cate);
		this.pxbzView.setText(this.butieDetail.data.pxbz);
		this.jdbzView.setText(this.butieDetail.data.jdbz);
		// TextUtils.join puts ", " only between elements, so a, b, c becomes "a, b, c" and an
		// empty list gives an empty string.
		String joinedStr = TextUtils.join(", ", butieDetail.data.names);
		this.detailView.setText(joinedStr);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_butie_detail);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
		title.setText("补贴详情");
		Button finish = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
		finish.setOnClickListener(new ButieDetailCloseListener(this));
		String detail = PrefUtil.getString(this, "butie_detail"+
					getIntent().getStringExtra("ID"));
		this.emptyView = (TextView) findViewById(R.id.emptyText);
		// The blank check guards the parse, so populate never runs on an empty cache entry and
		// butieDetail stays null in that branch.
		if(!StringUtils.isBlank(detail)){
			butieDetail = JsonParser.parseEntity(
					detail, ButieDetailEntity.class);
			this.populate();
		}else{
			Toast.makeText(this, "暂未有具体补贴项目", Toast.LENGTH_LONG).show();
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}

}
