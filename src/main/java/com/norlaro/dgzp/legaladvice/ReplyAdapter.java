/*
 * Binds the discussion's reply list to list rows, showing each reply's name, time and content. It
 * keeps the very list object it was given, so replies added to that list show up after
 * notifyDataSetChanged, and it reuses row views through a ReplyViewHolder kept in each view's tag.
 */
package com.norlaro.dgzp.legaladvice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.OrgDiscussDetailEntity;

import java.util.List;

class ReplyAdapter extends BaseAdapter {
    final LawDiscussDetail host;
    private Context context;
    private List<OrgDiscussDetailEntity.DiscussReply> replies;

    public ReplyAdapter(LawDiscussDetail lawDiscussDetail, Context context, List list)
    {
        super();
        host = lawDiscussDetail;
        this.context = context;
        replies = list;
    }

    @Override
    public int getCount()
    {
        // The size is read live, so a list grown by a later page changes the row count.
        return replies.size();
    }

    @Override
    public Object getItem(int i)
    {
        return replies.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position serves as the id, so ids follow positions, not replies.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            // A new row is inflated and its three TextViews looked up once; recycled rows skip the
            // lookups and take the holder from their tag.
            view = LayoutInflater.from(host).inflate(R.layout.org_reply_item, null);
            // The holder is kept in the shared host.holder field, so that field points at
            // whichever row was bound last.
            host.holder = new ReplyViewHolder(host);
            host.holder.nameView = (TextView)view.findViewById(R.id.name);
            host.holder.timeView = (TextView)view.findViewById(R.id.time);
            host.holder.contentView = (TextView)view.findViewById(R.id.content);
            view.setTag(host.holder);
        } else
        {
            host.holder = (ReplyViewHolder)view.getTag();
        }
        host.holder.nameView.setText(replies.get(i).name);
        // The content gets a fixed label prefix, while name and time are shown as they are.
        host.holder.contentView.setText((new StringBuilder()).append("\u56DE\u590D\uFF1A").append(replies.get(i).content).toString());
        host.holder.timeView.setText(replies.get(i).time);
        return view;
    }
}
