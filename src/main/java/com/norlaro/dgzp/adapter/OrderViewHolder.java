/*
 * Keeps a row's order and child views together, so getView looks them up once per inflated row and
 * click listeners can reach the order through a button tag.
 */
package com.norlaro.dgzp.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.entity.OrderListEntity.Order;

//Caches order item views for list view 
class OrderViewHolder
{
	Order order; 
	ImageView imageView;
	TextView nameView;
	TextView dateView;
	TextView priceView;
	TextView numberView;
	TextView totalView;
	Button wechatPayButton;
	Button cancelButton;
	Button commentButton;
	TextView orgNameView;
	TextView payStatusView;	
}
