/*
 * Shows the signed-in user's orders in a paged list and opens the detail screen for a tapped
 * order. loadOrders fetches one page with the stored cookie, appends its orders to the shared
 * orders list and gives that list to the adapter. A scroll listener and the cancel and comment
 * callbacks drive further loads. Any full reload must replace orders with an empty list before
 * loading page 1, because loadOrders only appends.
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
import com.norlaro.dgzp.adapter.OrderListAdapter;
import com.norlaro.dgzp.adapter.OrderListCallback;
import com.norlaro.dgzp.entity.OrderListEntity;
import com.norlaro.dgzp.entity.OrderListEntity.Order;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class MyOrderListActivity extends BaseActivity 
	implements AdapterView.OnItemClickListener, OrderListCallback{
	private OrderListAdapter adapter = null;
	private ArrayList<Order> orders = null;
	private ListView orderList;
	private ProgressBar progressBar;
	int offset = 0;
	/**
	 * Set back to 1 after every full reload so it matches the single page then loaded.
	 */
	int currentPage = 1;
	
	/**
	 * The adapter is built once, on the first successful page; later calls pass the grown list to
	 * the same adapter so the ListView keeps its scroll position.
	 */
	private void showOrders(ArrayList<Order> orders2){
		if(adapter==null){
			adapter = new OrderListAdapter(this, orders2, R.layout.order_item, true, this);
			orderList.setAdapter(adapter);
		}else{
			adapter.setOrders(orders2);
		}
	}
	
	/**
	 * True shows the list and hides the spinner; false does the reverse, which is used only while
	 * the first page loads.
	 */
	private void setLoadingState(boolean isComplete) {
		orderList.setVisibility(isComplete?ListView.VISIBLE:ListView.GONE);
		progressBar.setVisibility(isComplete?ProgressBar.GONE:ProgressBar.VISIBLE);
	}
	
	public void loadOrders(int pageNo) {
		String cookie = AuthPrefs.getCookie(getApplicationContext());
		try {
			JSONObject jsonObject = ApiClient.requestGetWithCookie("https://www.service.example/m/Order/Mine?&page="+pageNo, cookie);
			// Only the exact string "true" is success; optString returns "" for a missing key, so
			// a reply without "result" falls into the error branch.
			if (jsonObject.optString("result").equals("true")) {
				if (orders == null) {
					orders = new ArrayList<Order>();
				}
				OrderListEntity page = JsonParser.parseEntity(jsonObject.toString(),
						OrderListEntity.class);
				// Appends rather than replaces: loading page 2 after page 1 gives one list holding
				// both pages in order.
				orders.addAll(page.Orders);
				showOrders(orders);
				setLoadingState(true);
			} else {
				String errorMessage = jsonObject.optString("msg");
				// Every server message is shown as a toast except the single text compared here,
				// which is treated as an expected empty result.
				if (!errorMessage.equals("暂无留言")) {
					Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
			Toast.makeText(this, "网络出错，请重试！", Toast.LENGTH_SHORT).show();
		}
		// Runs after success, a server error or an exception alike, so the spinner never stays on
		// screen.
		setLoadingState(true);
	}

	
	@Override
	public void onOrderCancelled() {
		// A cancelled order changes the list, so the old pages are dropped and page 1 is fetched
		// again.
		orders = new ArrayList<Order>();
		loadOrders(1);
		currentPage = 1;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Request code 1 with RESULT_OK triggers the same full reload as a cancellation.
	    if (requestCode == 1 && resultCode == RESULT_OK) {
	        orders = new ArrayList<Order>();
	        loadOrders(1);
	        currentPage = 1;
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_comment_list);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        TextView title = (TextView) getSupportActionBar().getCustomView()
                .findViewById(R.id.title);
        title.setText("我的订单");
        Button back = (Button)getSupportActionBar().getCustomView().findViewById(R.id.back);
        back.setOnClickListener(new OrderListCloseListener(this));
        
        this.progressBar = (ProgressBar)findViewById(R.id.progress);
        this.orderList = (ListView)findViewById(R.id.listview);
		orderList.setOnItemClickListener(this);
		orderList.setOnScrollListener(new OrderListPagingListener(this));
		// The spinner is shown first; loadOrders then switches to the list whatever the outcome.
		setLoadingState(false);
		loadOrders(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Order order = null;
		// The position indexes orders directly, so it relies on the adapter listing exactly these
		// orders in the same order.
		if (this.orders != null) {
			order = orders.get(position);
		}
		if (order != null) {
			Intent intent = new Intent();
			intent.putExtra("uid", order.uid);
			intent.setClass(this, MyOrderDetailActivity.class);
			startActivity(intent);			
		}
	}
}
