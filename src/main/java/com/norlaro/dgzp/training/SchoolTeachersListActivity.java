/*
 * Lists the lecturers of one training organisation. onCreate reads the organisation uid from the
 * intent, shows the progress bar and requests the lecturer list for that uid twice: through
 * SchoolTeachersLoadTask and through a Volley request on the shared application queue. The
 * adapter, handler, loader and listeners are each constructed with this activity. Tapping a row
 * does nothing.
 */
package com.norlaro.dgzp.training;

import android.os.Bundle;
import android.os.Handler;
import com.actionbarsherlock.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.SchoolTeacherEntity;
import com.norlaro.dgzp.entity.Teacher;
import com.norlaro.dgzp.loader.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示培训机构讲师列表的activity
 */
public class SchoolTeachersListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ProgressBar progressBar;
    private View emptyView;
    ListView listView;
    TeacherViewHolder viewHolder;
    
    
    SchoolTeacherAdapter teacherAdapter = new SchoolTeacherAdapter(this);
    
    
	String orgId = null;
    List<Teacher> teachers = new ArrayList<Teacher>();
    SchoolTeacherEntity teacherEntity = null;
    
	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
	Handler handler=new SchoolTeachersHandler(this);
	/**
	 * true shows the list and the empty view and hides the progress bar; false, used while
	 * loading, shows only the progress bar.
	 */
	final void setLoadingState(boolean loading) {
		listView.setVisibility(loading ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the goods list layout, so the view ids below are the same ones
		// SchoolGoodsListActivity uses.
		setContentView(R.layout.goods_list);
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionbar.setCustomView(R.layout.actionbar);
		View actionView = getSupportActionBar().getCustomView();
		TextView title = (TextView) actionView.findViewById(R.id.title);
		title.setText("讲师");//设置标题
		Button back = (Button) actionView.findViewById(R.id.back);
		back.setOnClickListener(new SchoolTeachersFinishListener(this));
		
		// No default is applied, so a missing "orgUid" extra puts "orguid=null" into both request
		// addresses.
		orgId = this.getIntent().getStringExtra("orgUid");
		progressBar = (ProgressBar) findViewById(R.id.progress);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
		// Added over the layout at full size and set as the list's empty view, as in the goods
		// list.
		addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		listView.setEmptyView(emptyView);
		
		setLoadingState(false);
		new SchoolTeachersLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor,  "http://www.trainingorg.example/Lecturer/list"+"?orguid="+orgId);
		JsonObjectRequest request = new JsonObjectRequest("http://www.trainingorg.example/Lecturer/list"+"?orguid="+orgId, null, new SchoolTeachersResponseListener(this), new SchoolTeachersErrorListener(this));
 		requestQueue.add(request);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	
}
