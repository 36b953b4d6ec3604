/*
 * List adapter that shows the replies of one discussion, one org_reply_item row per DiscussReply
 * in the list passed to the constructor. Each row's name, time and content views are kept in a
 * ReplyViewHolder stored as the row's tag, so recycled rows skip the view lookups.
 * DiscussDetailHandler builds it for the first page and calls notifyDataSetChanged for later
 * pages.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.OrgDiscussDetailEntity;

import java.util.List;

class DiscussReplyAdapter extends BaseAdapter {

    private Context context;
    private List<OrgDiscussDetailEntity.DiscussReply> replies;
    final ConsultDiscussDetail activity;

    public DiscussReplyAdapter(ConsultDiscussDetail ca, Context context, List<OrgDiscussDetailEntity.DiscussReply> replies){
        this.activity = ca;
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // Reads the size of the list it was given, so replies appended to that list show up after
        // notifyDataSetChanged.
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Because the row is inflated with a null parent, the root layout's own layout params are
        // dropped and the ListView applies its defaults.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            convertView = layoutInflater.inflate(R.layout.org_reply_item, null);
            // activity.viewHolder always holds the holder of the row currently being bound, so it
            // changes on every getView call.
            activity.viewHolder = new ReplyViewHolder(activity);
            activity.viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            activity.viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            activity.viewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(activity.viewHolder);
        } else {
            activity.viewHolder = (ReplyViewHolder) convertView.getTag();
        }
        activity.viewHolder.nameView.setText(replies.get(position).name);
        // Content is shown after a fixed label meaning reply.
        activity.viewHolder.contentView.setText("回复：" + replies.get(position).content);
        activity.viewHolder.timeView.setText(replies.get(position).time);
        return convertView;
    }
}
