/*
 * Shows the details of one training organisation whose id arrives as the "ID" intent extra.
 * onCreate sets up the custom action bar, binds the views, shows the progress bar and starts two
 * background loads keyed by that id. One load appends the id to detailUrl; the other goes through
 * NetworkDetailTask with this activity as its DetailLoadCallback. When onLoaded gets a non-null
 * result it hides the progress bar and passes the organisation to showSchool, which refills the
 * items list behind the SimpleAdapter and sets whether the goods button shows. The goods, teacher,
 * back and list-item listeners are each constructed with this activity.
 */
package com.norlaro.dgzp.training;

import android.os.Bundle;
import com.actionbarsherlock.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.SchoolDetailEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.DetailLoadCallback;
import com.norlaro.dgzp.loader.NetworkDetailTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SchoolDetail extends BaseActivity implements DetailLoadCallback {
	String schoolId;
	private ProgressBar progressBar;
	
	ListView listView;
	/**
	 * Rows for the list, one map per shown field, with keys "ItemTitle" and "ItemText" that match
	 * the from array in onCreate. The adapter reads this same list, so showSchool changes it in
	 * place rather than replacing it.
	 */
	List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	SimpleAdapter adapter;
	private TextView titleView;
	private Button goodsButton;
	private Button teacherButton;
	private Boolean loading = false;
	private ScrollView scrollView;
	/**
	 * Base address of the detail page. onCreate appends schoolId to it directly, so a missing id
	 * extra leaves the text "null" at the end.
	 */
	private String detailUrl = "http://www.trainingorg.example/m/Org/Details?id=";
	
	/**
	 * The organisation this screen shows; null until a load delivers it. The goods and teacher
	 * button listeners read it from this activity.
	 */
	SchoolDetailEntity.SchoolEntity currentSchool = null;
	
	/**
	 * Shows one organisation. The title takes its name, then each non-null field becomes one
	 * labelled row, in a fixed order from full name to introduction. For example, an organisation
	 * with only Name and Email set gives two rows, name then email. The list is cleared first, so
	 * a second call replaces the rows instead of adding to them. Needs titleView from bindViews
	 * and the adapter from onCreate before it runs.
	 */
	void showSchool(SchoolDetailEntity.SchoolEntity school){
		currentSchool = school;
		titleView.setText(school.Name);
		items.clear();
		if (school.Name != null){
			HashMap<String, Object> item1 = new HashMap<String, Object>();
			item1.put("ItemTitle", "单位全称");
			item1.put("ItemText", school.Name);
			items.add(item1);
		}
		if (school.Address != null){
			HashMap<String, Object> item2 = new HashMap<String, Object>();
			item2.put("ItemTitle", "详细地址");
			item2.put("ItemText", school.Address);
			items.add(item2);
		}
		if (school.PostCode != null){
			HashMap<String, Object> item3 = new HashMap<String, Object>();
			item3.put("ItemTitle", "邮编");
			item3.put("ItemText", school.PostCode);
			items.add(item3);
		}
		if (school.Traffic != null){
			HashMap<String, Object> item4 = new HashMap<String, Object>();
			item4.put("ItemTitle", "交通指南");
			item4.put("ItemText", school.Traffic);
			items.add(item4);
		}
		if (school.AreaLevel != null){
			HashMap<String, Object> item5 = new HashMap<String, Object>();
			item5.put("ItemTitle", "所属行政地区级别");
			item5.put("ItemText", school.AreaLevel);
			items.add(item5);
		}
		if (school.Industry != null){
			HashMap<String, Object> item6 = new HashMap<String, Object>();
			item6.put("ItemTitle", "行业");
			item6.put("ItemText", school.Industry);
			items.add(item6);
		}
		if (school.RegistryType != null){
			HashMap<String, Object> item7 = new HashMap<String, Object>();
			item7.put("ItemTitle", "注册类型");
			item7.put("ItemText", school.RegistryType);
			items.add(item7);
		}
		if (school.C1 != null){
			HashMap<String, Object> item8 = new HashMap<String, Object>();
			item8.put("ItemTitle", "联系人1");
			item8.put("ItemText", school.C1);
			items.add(item8);
		}
		if (school.C1P != null){
			HashMap<String, Object> item9 = new HashMap<String, Object>();
			item9.put("ItemTitle", "联系人1号码");
			item9.put("ItemText", school.C1P);
			items.add(item9);
		}
		if (school.C2 != null){
			HashMap<String, Object> item10 = new HashMap<String, Object>();
			item10.put("ItemTitle", "联系人2");
			item10.put("ItemText", school.C2);
			items.add(item10);
		}
		if (school.C2p != null){
			HashMap<String, Object> item11 = new HashMap<String, Object>();
			item11.put("ItemTitle", "联系人2号码");
			item11.put("ItemText", school.C2p);
			items.add(item11);
		}
		if (school.Fax != null){
			HashMap<String, Object> item12 = new HashMap<String, Object>();
			item12.put("ItemTitle", "传真");
			item12.put("ItemText", school.Fax);
			items.add(item12);
		}
		if (school.SetupDate != null){
			HashMap<String, Object> item13 = new HashMap<String, Object>();
			item13.put("ItemTitle", "成立时间");
			item13.put("ItemText", school.SetupDate);
			items.add(item13);
		}
		if (school.Url != null){
			HashMap<String, Object> item14 = new HashMap<String, Object>();
			item14.put("ItemTitle", "主页");
			item14.put("ItemText", school.Url);
			items.add(item14);
		}
		if (school.Email != null){
			HashMap<String, Object> item15 = new HashMap<String, Object>();
			item15.put("ItemTitle", "邮箱");
			item15.put("ItemText", school.Email);
			items.add(item15);
		}
		if (school.CreateTime != null){
			HashMap<String, Object> item16 = new HashMap<String, Object>();
			item16.put("ItemTitle", "在本系统注册时间");
			item16.put("ItemText", school.CreateTime);
			items.add(item16);
		}
		if (school.Introduction != null){
			HashMap<String, Object> item17 = new HashMap<String, Object>();
			item17.put("ItemTitle", "介绍");
			item17.put("ItemText", school.Introduction);
			items.add(item17);
		}
		// The adapter holds a reference to items, so this notification is what redraws the rows.
		adapter.notifyDataSetChanged();
		// The goods button only appears when the organisation has a UID; the teacher button's
		// visibility is not touched.
		if (school.UID == null){
			goodsButton.setVisibility(View.GONE);
		} else {
			goodsButton.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Passing true hides the progress bar and false shows it; the loading field is not updated
	 * here.
	 */
	void setLoading(boolean loading) {
		progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Looks up the views from activity_school_detail and attaches the goods and teacher click
	 * listeners, so it must run after setContentView.
	 */
	private void bindViews(){
		scrollView = (ScrollView) findViewById(R.id.MyMoreScroll);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		goodsButton = (Button) findViewById(R.id.goods);
		teacherButton = (Button) findViewById(R.id.teacher);
		titleView = (TextView) findViewById(R.id.title);
		goodsButton.setOnClickListener(new SchoolDetailGoodsClickListener(this));
		teacherButton.setOnClickListener(new SchoolDetailTeachersClickListener(this));
	}
	@Override
	public void onLoaded(SchoolDetailEntity result, boolean freshData, boolean prepare) {
		if (result != null){
			setLoading(true);
			showSchool(result.Org);
		}
	}
	@Override
	public void onError(Exception exception) {
	}

	@Override
	public void onFinish() {
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_detail);
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionbar.setCustomView(R.layout.actionbar);
		View actionView = getSupportActionBar().getCustomView();
		TextView title = (TextView) actionView.findViewById(R.id.title);
		title.setText("机构详情");//设置标题
		Button back = (Button) actionView.findViewById(R.id.back);//设置返回按钮
		back.setOnClickListener(new SchoolDetailCloseListener(this));
		// Set by SchoolListActivity when an organisation row is tapped.
		schoolId = this.getIntent().getStringExtra("ID");
		bindViews();
		setLoading(false);
		// Both loads start before the list and adapter below exist. A result delivered on the main
		// thread cannot run until onCreate returns, and by then both are set.
		new SchoolDetailLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor,  detailUrl+schoolId);
		new NetworkDetailTask(this, this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor, schoolId);
		listView = (ListView) findViewById(R.id.list);
		// Maps each row's ItemTitle and ItemText values onto the two text views of
		// list_item_school_detail.
		String[] from = new String[] {"ItemTitle", "ItemText"};
	    adapter = new SimpleAdapter(this,
	    		items,
	    		R.layout.list_item_school_detail,
	    		from,
	    		new int[] {R.id.ItemTitle, R.id.ItemText});
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new SchoolDetailItemClickListener(this));
	}
}
