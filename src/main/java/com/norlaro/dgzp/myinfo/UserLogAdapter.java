/*
 * Binds a list of log entries to rows showing behavior, time and IP. Each new row is inflated from
 * the given layout and its three text views cached in a UserLogViewHolder kept as the row's tag;
 * recycled rows reuse that holder. The holder in use is also written to the activity's viewHolder
 * field on every call.
 */
package com.norlaro.dgzp.myinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;

import java.util.List;

public class UserLogAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<UserLogEntry> entries;
	private int layoutResId;
	final UserLogList activity;

	public UserLogAdapter(UserLogList activity,Context context, List entries, int layoutResId) {
		this.activity = activity;
		this.context = context;
		this.entries = entries;
		this.layoutResId = layoutResId;
	}

	@Override
	public int getCount() {

		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids do not follow entries when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the layout root's own layout parameters are not
			// applied.
			convertView = inflater.inflate(layoutResId, null);
			activity.viewHolder = new UserLogViewHolder(activity);
			activity.viewHolder.behaviorView = (TextView) convertView
					.findViewById(R.id.name);
			activity.viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.address);
			activity.viewHolder.ipView = (TextView) convertView
					.findViewById(R.id.trafic);
			convertView.setTag(activity.viewHolder);
		}

		activity.viewHolder = (UserLogViewHolder) convertView.getTag();
		UserLogEntry entry = entries.get(position);
		activity.viewHolder.behaviorView.setText("行为: " + entry.behavior);
		activity.viewHolder.timeView.setText("时间: " + entry.time);
		activity.viewHolder.ipView.setText("IP: " + entry.ip);

		return convertView;
	}

}
