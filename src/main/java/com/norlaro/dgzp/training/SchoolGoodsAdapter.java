/*
 * Supplies the rows of the goods list. It reads the activity's goods list, image loader, display
 * options and image listener rather than holding its own. A new row inflates goods_item once and
 * caches its views in a SchoolGoodsViewHolder kept as the view's tag. Each bind then fills in the
 * name, current price, struck-through original price and sold count, and hands the thumbnail to
 * the image loader. The count and items come straight from activity.goods, and SchoolGoodsHandler
 * sets this adapter on the list again after each load replaces that list.
 */
package com.norlaro.dgzp.training;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.R;

/**
 * 商品数据适配器
 *
 */
class SchoolGoodsAdapter extends BaseAdapter {

	final SchoolGoodsListActivity activity;
	SchoolGoodsAdapter(SchoolGoodsListActivity act) {
		activity = act;
	}
	
	@Override  
    public int getCount() {
		
        return activity.goods.size();  
    }  
  
    @Override  
    public Object getItem(int position) {  	
        return activity.goods.get(position);  
    }  
  
    @Override  
    public long getItemId(int position) {
        // The row position serves as its id, so an id follows the position, not the goods item.
        return position;  
    }

    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when no recycled view is offered; with a null parent, the
            // row's root layout params are not applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.goods_item, null);
            // The holder lives in the activity field viewHolder, which each row overwrites. It
            // is valid only within this call.
            activity.viewHolder = new SchoolGoodsViewHolder(activity);

            activity.viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            activity.viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            activity.viewHolder.currentPrice = (TextView) convertView.findViewById(R.id.current_price);
            activity.viewHolder.originalPrice = (TextView) convertView.findViewById(R.id.orginal_price);
            activity.viewHolder.sold = (TextView) convertView.findViewById(R.id.sold);

            convertView.setTag(activity.viewHolder);
        }
        // This runs for new and recycled rows alike, so the fields below always come from the tag
        // of the view being bound.
        activity.viewHolder = (SchoolGoodsViewHolder) convertView.getTag();

        activity.viewHolder.title.setText(activity.goods.get(position).Name);
        activity.viewHolder.currentPrice.setText("¥" + activity.goods.get(position).PriceCurrent);
        //判断当前价格与原价是否相等
        if(!activity.goods.get(position).PriceOrginal.equals(activity.goods.get(position).PriceCurrent)){
            // Example: an original price of 99 and a current price of 59 show ¥59 and a
            // struck-through ¥99. Equal prices leave the original price blank.
            String text = "¥" + activity.goods.get(position).PriceOrginal;
            SpannableString ss = new SpannableString(text);
            StrikethroughSpan ssp = new StrikethroughSpan();
            // The span covers the whole string, including the currency sign; EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either end unstruck.
            ss.setSpan(ssp, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.viewHolder.originalPrice.setText(ss);
        } else {
            // 复用的视图可能仍显示上一个商品的原价
            activity.viewHolder.originalPrice.setText("");
        }
        activity.viewHolder.sold.setText("已售"+activity.goods.get(position).Saled);
        //设置商品id
        String uid = activity.goods.get(position).ID;
        // Stores the goods ID on the thumbnail view so the item can be recovered from the view
        // alone.
        activity.viewHolder.thumbnail.setTag(uid);

        //显示图片
        activity.imageLoader.displayImage(activity.goods.get(position).Image, activity.viewHolder.thumbnail, activity.displayOptions, activity.imageListener);

        return convertView;
    }
}
