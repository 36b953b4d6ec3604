/*
 * List adapter for goods search results that reads rows straight from SearchGoodsActivity.goods
 * and fills the goods_item layout with name, prices, sales count and thumbnail. getView reuses row
 * views through a holder kept in each view's tag, leaves the current row's holder in the
 * activity's viewHolder field, and hands the thumbnail to the activity's image loader with its
 * display options and listener.
 */
package com.norlaro.dgzp.activity;

import android.graphics.BitmapFactory;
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

class SearchGoodsResultAdapter extends BaseAdapter {

    final SearchGoodsActivity activity;

    SearchGoodsResultAdapter(final SearchGoodsActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public int getCount() {
        // Reads goods on every call, so the list must be set before the adapter is attached;
        // SearchGoodsHandler sets the adapter again after each new list.
        return activity.goods.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id follows the slot, not the goods item, when the list
        // changes.
        return position;
    }

    /**
     * Views are inflated and looked up once per new row; recycled rows reuse the
     * SearchGoodsViewHolder stored in their tag, held here in activity.viewHolder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with a null parent, so the layout's root layout params are not applied.
            view = LayoutInflater.from(activity).inflate(R.layout.goods_item, null);
            activity.viewHolder = new SearchGoodsViewHolder(activity);
            activity.viewHolder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            activity.viewHolder.title = (TextView) view.findViewById(R.id.title);
            activity.viewHolder.currentPrice =
                    (TextView) view.findViewById(R.id.current_price);
            activity.viewHolder.originalPrice =
                    (TextView) view.findViewById(R.id.orginal_price);
            activity.viewHolder.sold = (TextView) view.findViewById(R.id.sold);
            view.setTag(activity.viewHolder);
        }
        // The holder is read back from the tag on both paths, so new and recycled rows go on the
        // same way.
        activity.viewHolder = (SearchGoodsViewHolder) view.getTag();
        activity.viewHolder.title.setText(activity.goods.get(position).Name);
        activity.viewHolder.currentPrice.setText("¥"
                + activity.goods.get(position).PriceCurrent);
        // PriceOrginal must not be null, since equals is called on it.
        if (activity.goods.get(position).PriceOrginal
                .equals(activity.goods.get(position).PriceCurrent)) {
            // A recycled row may still show another goods' original price
            activity.viewHolder.originalPrice.setText("");
        } else {
            // Original price is shown struck through only when it differs from the current one
            String orginalPriceText = "¥" + activity.goods.get(position).PriceOrginal;
            SpannableString spannablePrice = new SpannableString(orginalPriceText);
            // The span covers the whole text including the ¥ sign; for ¥99 the length is 3 and the
            // span runs from 0 to 3.
            spannablePrice.setSpan(new StrikethroughSpan(), 0, orginalPriceText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.viewHolder.originalPrice.setText(spannablePrice);
        }
        activity.viewHolder.sold.setText("已售" + activity.goods.get(position).SaledCount);
        String tag = activity.goods.get(position).ID;
        // The goods ID in the thumbnail's tag marks which item the recycled ImageView now belongs
        // to.
        activity.viewHolder.thumbnail.setTag(tag);
        // The default image is set first so a recycled row does not keep the previous item's
        // picture while the new one loads.
        activity.viewHolder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(
                activity.getResources(), R.drawable.image_small_default));
        // Loads the item's Image URL into the row's thumbnail with the activity's shared options
        // and listener.
        activity.imageLoader.displayImage(activity.goods.get(position).Image,
                activity.viewHolder.thumbnail, activity.displayOptions, activity.imageListener);
        return view;
    }
}
