/*
 * Binds a list of orders to list-view rows and wires each row's pay, cancel and comment buttons to
 * small listener classes in this package. Those listeners read the package-visible orders,
 * context, activity and callback fields directly. getView reuses recycled rows through an
 * OrderViewHolder stored as the row's tag, fills in the texts, loads the image, and chooses which
 * buttons to show from the order's status. cancelOrder is the path back from the cancel dialog: it
 * asks the server to cancel and, on success, drops the row.
 */
package com.norlaro.dgzp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.OrderListEntity.Order;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter
{
	/**
	 * Shared with OnPayClickListener, which indexes it by row position; setOrders swaps in a whole
	 * new list.
	 */
	List<Order> orders;
	Context context;
	Activity activity;
	OrderListCallback callback;
	private int layoutId;
	private LayoutInflater inflater;
	private Boolean enabled = false;
	private String selectedUid = null;
	
	/**
	 * Sends the cancel request with the stored login cookie. Only a result field equal to the
	 * string "true" removes the row, and optString yields an empty string when the field is
	 * absent, so a missing field counts as failure. The server's msg is toasted either way. If the
	 * request throws InterruptedException or ExecutionException, only the stack trace is printed
	 * and no toast appears.
	 */
	public void cancelOrder(String uri, int position) {
		String cookie = AuthPrefs.getCookie(context);
		try {
			JSONObject json = ApiClient.requestGetWithCookie(uri, cookie);
			if (json.optString("result").equals("true")) {
				orders.remove(position);
				this.notifyDataSetChanged();
			}
			String msg = json.optString("msg");
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
	
	//Constructor
	public OrderListAdapter(Context context, List<Order> list, int resourceId, Boolean checkboxEnabled, Activity holdingActivity)
	{
		// holdingActivity must implement OrderListCallback; otherwise construction fails with a
		// ClassCastException.
		try {
			callback = (OrderListCallback) holdingActivity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Fragment must implement OrderListCallback.");
		}		
		
		activity = holdingActivity;
		
		this.context = context;
		this.orders = list;
		this.layoutId = resourceId;
	}

	public void setOrders(List<Order> fetchedOrders) {
		orders = fetchedOrders;		
		this.notifyDataSetChanged();
	}
	
	//Override base class methods
	public int getCount()
	{
		return orders.size();
	}

	public Object getItem(int position)
	{
		return orders.get(position);
	}

	/**
	 * Row ids are plain positions, so they shift whenever an order is removed.
	 */
	public long getItemId(int position)
	{
		return position;
	}
	
	private Order order = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageLoadingListener = new ImageFadeListener();
	/**
	 * Left null, so displayImage falls back to the loader's default display options.
	 */
	private DisplayImageOptions displayOptions = null;
	
	public View getView(final int position, View convertView, ViewGroup parent)
	{							
		OrderViewHolder holder;
		
		// Child views are inflated and looked up only for a new row; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
	 		holder = new OrderViewHolder();
	 		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 		convertView = inflater.inflate(layoutId, null);
	 		holder.imageView = (ImageView) convertView.findViewById(R.id.img);
	 		holder.nameView = (TextView) convertView.findViewById(R.id.name);
	 		holder.priceView = (TextView) convertView.findViewById(R.id.price);
	 		holder.dateView = (TextView) convertView.findViewById(R.id.date);
	 		holder.numberView = (TextView) convertView.findViewById(R.id.number);
	 		holder.totalView = (TextView) convertView.findViewById(R.id.total);
	 		holder.wechatPayButton = (Button) convertView.findViewById(R.id.wechat_pay);
	 		holder.cancelButton = (Button) convertView.findViewById(R.id.cancel_order);
	 		holder.commentButton = (Button) convertView.findViewById(R.id.add_comment);
	 		holder.orgNameView = (TextView) convertView.findViewById(R.id.orgname);
	 		holder.payStatusView = (TextView) convertView.findViewById(R.id.pay_status); 		
	 		convertView.setTag(holder);
		}
		else {
			holder = (OrderViewHolder) convertView.getTag();			
		}
		
		order = orders.get(position);
		
		holder.wechatPayButton.setTag(position);
		// the cancel listener reads the view holder from the tag
		holder.cancelButton.setTag(holder);
		//Cache the order object in the view holder
		holder.order = order;
		holder.nameView.setText(order.name);		
		holder.priceView.setText("¥" + order.price);		
		holder.orgNameView.setText(order.orgname);
		holder.dateView.setText(order.ordertime);
		holder.numberView.setText("x" + order.count);
		holder.totalView.setText("共：¥" + order.fee);
		holder.payStatusView.setText(order.status);
		
		// Fresh listeners are attached on every bind, so a recycled row never keeps the previous
		// row's position.
		holder.wechatPayButton.setOnClickListener(new OnPayClickListener(this));
		holder.cancelButton.setOnClickListener(new OnCancelClickListener(this, position));
		
		holder.commentButton.setTag(holder);
		holder.commentButton.setOnClickListener(new OnCommentClickListener(this));
		
		//-- download image
		holder.imageView.setTag(holder);
		if (order.img != null) {
			holder.imageView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(order.img, holder.imageView, displayOptions, imageLoadingListener);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		
		//判断状态，决定按钮现实情况
		if (order.status.equals("待付款")) {
			holder.commentButton.setVisibility(View.GONE);
			holder.wechatPayButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setVisibility(View.VISIBLE);
		} else if (order.status.equals("已支付")) {
			//状态：已支付，且已添加评论的，不显示任何按钮
			if (order.hascmt.equals("0")) {
				holder.commentButton.setVisibility(View.VISIBLE);
			} else {
				holder.commentButton.setVisibility(View.GONE);
			}
			
			holder.wechatPayButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.GONE);
		} else {
			//其他状态，不显示任何按钮
			holder.commentButton.setVisibility(View.GONE);
			holder.wechatPayButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
