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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		if (convertView == null) {
			convertView = LayoutInflater.from(list).inflate(
					R.layout.goods_item, null);
			list.adapter = new LawyerServiceViewHolder(list);

			list.adapter.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			list.adapter.title = (TextView) convertView.findViewById(R.id.title);
			list.adapter.currentPrice = (TextView) convertView
					.findViewById(R.id.current_price);
			list.adapter.originalPrice = (TextView) convertView.findViewById(R.id.orginal_price);
			list.adapter.sold = (TextView) convertView.findViewById(R.id.sold);

			convertView.setTag(list.adapter);

		}

		list.adapter = (LawyerServiceViewHolder) convertView.getTag();

		list.adapter.title.setText(list.services.get(position).name);
		list.adapter.currentPrice.setText("¥" + list.services.get(position).price);
		list.adapter.sold.setText("已售" + list.services.get(position).saledcount);

		String id = list.services.get(position).id;
		list.adapter.thumbnail.setTag(id);

		list.imageLoader.displayImage(list.services.get(position).image, list.adapter.thumbnail, list.displayOptions,
				list.imageLoadingListener);

		return convertView;
	}
}
