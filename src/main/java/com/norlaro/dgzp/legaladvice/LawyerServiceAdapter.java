/*
 * List adapter over LawyerServiceList.services, one row per service showing name, price, sold
 * count and thumbnail. Rows are recycled through a view holder kept in the row tag, and the holder
 * in use is also written to the list's holder field. Thumbnails load through the list's image
 * loader with its display options and loading listener.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.R;

class LawyerServiceAdapter extends BaseAdapter {
	
	final LawyerServiceList list;
	
	
	LawyerServiceAdapter(LawyerServiceList list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.services.size();
	}

	@Override
	public Object getItem(int position) {
		return list.services.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		// Only new rows are inflated and have their views looked up; recycled rows reuse their
		// tagged holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(list).inflate(
					R.layout.goods_item, null);
			list.holder = new LawyerServiceViewHolder(list);

			list.holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			list.holder.title = (TextView) convertView.findViewById(R.id.title);
			list.holder.currentPrice = (TextView) convertView
					.findViewById(R.id.current_price);
			list.holder.originalPrice = (TextView) convertView.findViewById(R.id.orginal_price);
			list.holder.sold = (TextView) convertView.findViewById(R.id.sold);

			convertView.setTag(list.holder);

		}

		list.holder = (LawyerServiceViewHolder) convertView.getTag();

		list.holder.title.setText(list.services.get(position).name);
		// Price and sold count are appended to fixed prefixes as they come from the service entry.
		list.holder.currentPrice.setText("¥" + list.services.get(position).price);
		list.holder.sold.setText("已售" + list.services.get(position).saledcount);

		String id = list.services.get(position).id;
		list.holder.thumbnail.setTag(id);

		list.imageLoader.displayImage(list.services.get(position).image, list.holder.thumbnail, list.displayOptions,
				list.imageLoadingListener);

		return convertView;
	}
}
