/*
 * Lists the signed-in user's own discussion posts, page by page. loadPage fetches one page with
 * the stored session cookie, appends the parsed Discuss items to discussList, and passes the whole
 * list to showDiscussList. showDiscussList creates the adapter once and afterwards only swaps its
 * data. CommentListScrollListener handles scrolling, and onDiscussChanged (the adapter callback)
 * resets the list and reloads page 1. Tapping a row opens DiscussDetail for the item at that
 * position.
 */
package com.norlaro.dgzp.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.activity.DiscussDetail;
import com.norlaro.dgzp.adapter.DiscussListAdapter;
import com.norlaro.dgzp.adapter.DiscussListCallback;
import com.norlaro.dgzp.entity.DiscussListEntity;
import com.norlaro.dgzp.entity.DiscussListEntity.Discuss;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class MyCommentListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, DiscussListCallback {

	private ListView listView;
	private ProgressBar progressBar;
	private DiscussListAdapter adapter = null;

	/**
	 * Accumulates items across pages and backs the adapter, so ListView positions index straight
	 * into it; it stays null until a page succeeds.
	 */
	private ArrayList<Discuss> discussList = null;
	int offset = 0;
	/**
	 * Starts at 1 and is reset to 1 by onDiscussChanged.
	 */
	int currentPage = 1;

	private void showDiscussList(ArrayList<Discuss> discusses) {
		if (adapter == null) {
			adapter = new DiscussListAdapter(MyCommentListActivity.this,
					discusses, R.layout.discuss_item, true, this);
			listView.setAdapter(adapter);
		} else {
			adapter.setDiscusses(discusses);
		}
	}

	private void setListVisible(boolean state) {
		listView.setVisibility(state ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(state ? View.GONE : View.VISIBLE);
	}

	/**
	 * Builds the query as "?&page=N", so page 2 requests "...Mine?&page=2". A successful result
	 * appends rather than replaces, so loading the same page twice shows its items twice.
	 */
	public void loadPage(int page) {
		String authSessionCookie = AuthPrefs
				.getCookie(getApplicationContext());
		try {

			JSONObject json = ApiClient
					.requestGetWithCookie(
							"https://www.sample-shop.example/m/Discuss/Mine?"
									+ "&page=" + page, authSessionCookie);

			String result = json.optString("result");
			if (result.equals("true")) {
				if (this.discussList == null)
					this.discussList = new ArrayList<Discuss>();

				DiscussListEntity entity = JsonParser
						.parseEntity(json.toString(), DiscussListEntity.class);
				this.discussList.addAll(entity.lys);

				showDiscussList(this.discussList);
				setListVisible(true);
			} else {
				String resultMsg = json.optString("msg");
				// "暂无留言" (no messages yet) is the server's reply for an empty list and is not
				// shown as a toast.
				if (!resultMsg.equals("暂无留言"))
					Toast.makeText(this, resultMsg, Toast.LENGTH_SHORT).show();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
			Toast.makeText(this, "网络出错，请重试！", Toast.LENGTH_SHORT).show();
		}
		// Runs on every path, including errors, so the progress bar is never left showing after a
		// load attempt.
		setListVisible(true);
	}

	@Override
	public void onDiscussChanged() {
		// A new list is created before reloading, so page 1 is not appended onto the old items;
		// the existing adapter receives it through setDiscusses.
		discussList = new ArrayList<Discuss>();
		loadPage(1);
		currentPage = 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_comment_list);

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		((TextView) getSupportActionBar().getCustomView().findViewById(
				R.id.title)).setText("我的留言");

		((Button) getSupportActionBar().getCustomView().findViewById(R.id.back))
				.setOnClickListener(new CommentListCloseListener(this));

		progressBar = (ProgressBar) findViewById(R.id.progress);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new CommentListScrollListener(this));

		// Shows the progress bar in place of the list until the first loadPage call finishes.
		setListVisible(false);

		loadPage(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Discuss selectedDiscuss = null;
		// discussList is null when no page has loaded, and then the tap is ignored.
		if (discussList != null)
			selectedDiscuss = this.discussList.get(position);

		if (selectedDiscuss != null) {
			Intent intent = new Intent();
			intent.putExtra("id", selectedDiscuss.id);
			intent.putExtra("discuss", selectedDiscuss);
			intent.setClass(MyCommentListActivity.this, DiscussDetail.class);
			startActivity(intent);
		}
	}

}
