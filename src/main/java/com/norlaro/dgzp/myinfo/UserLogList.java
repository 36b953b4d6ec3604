/*
 * Lists the user's activity log entries, which arrive as a JSON array string in the "logs" intent
 * extra. Each element becomes a UserLogEntry holding its time, IP, device and description, and the
 * entries are shown through UserLogAdapter in the list view. The action bar shows a custom title
 * and a back button.
 */
package com.norlaro.dgzp.myinfo;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class UserLogList extends BaseActivity {
	private UserLogAdapter adapter = null;
	private ListView logList;
	private ProgressBar progressBar;
	ArrayList<UserLogEntry> logs = new ArrayList<UserLogEntry>();
	int selectedIndex = 0;
	UserLogViewHolder viewHolder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
		String content = getIntent().getStringExtra("logs"); 
		// Starts as an empty array, so unparseable content leaves the list empty instead of
		// stopping the screen.
		JSONArray jsonArray = new JSONArray();
		try {
			jsonArray = new JSONArray(content);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		logs = new ArrayList<UserLogEntry>();
		for(int i=0;i<jsonArray.length();i++){
			UserLogEntry entry = new UserLogEntry();
			try {
				// optString gives "" for a missing key; only an element that is not a JSON object
				// throws, and that entry is skipped.
				entry.time = jsonArray.getJSONObject(i).optString("t");
				entry.ip = jsonArray.getJSONObject(i).optString("ip");
				entry.detail = jsonArray.getJSONObject(i).optString("device");
				entry.behavior = jsonArray.getJSONObject(i).optString("desp");
				logs.add(entry);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        TextView title = (TextView) getSupportActionBar().getCustomView()
                .findViewById(R.id.title);
        title.setText("用户日志");
        Button back = (Button)getSupportActionBar().getCustomView().findViewById(R.id.back);
        back.setOnClickListener(new UserLogCloseListener(this));
        
        this.logList = (ListView)findViewById(R.id.list);
        this.progressBar = (ProgressBar)findViewById(R.id.progress);
        
		// The adapter is created once, with the full list already built, because nothing here adds
		// entries later.
		UserLogAdapter adapter = new UserLogAdapter(this,
				this, logs, R.layout.school_item);
		logList.setAdapter(adapter);
	}
}
