/*
 * Supplies rows for a list of discussion posts. Each row gets a post's name, time, title and
 * content, and its face image is loaded as a circular thumbnail. A row is inflated once, and its
 * view lookups are cached in a holder stored as the row's tag, so recycled rows skip inflation and
 * findViewById. The holder in use is kept in the owning LawDiscussList's holder field, and every
 * bind overwrites it. The adapter keeps a reference to the list passed in, not a copy, and reads
 * it on each call.
 */
package com.norlaro.dgzp.legaladvice;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pkmmte.view.CircularImageView;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.OrgDiscussEntity.OrgDiscuss;
import com.norlaro.dgzp.viewpager.CircleTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

class LawDiscussAdapter extends BaseAdapter {

    /**
     * data must hold OrgDiscuss elements, because the raw List is stored without a check and each
     * row reads its fields as OrgDiscuss.
     */
    public LawDiscussAdapter (LawDiscussList lawDiscussList, Context context, List data) {
        discussList = lawDiscussList;
        this.context = context;
        discusses = data;
    }

    @Override
    public int getCount() {
        return discusses.size();
    }

    @Override
    public Object getItem(int position) {
        return discusses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id, so an item's id changes when items are inserted
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if(v == null){
            // The row is inflated without a parent, so the layout attributes on the XML root are
            // not applied against the list.
            v        = LayoutInflater.from(discussList).inflate(R.layout.org_discuss_item, null);
            // discussList.holder is one shared field, rewritten on every bind; only the tag ties
            // a holder to its row.
            discussList.holder              = new LawDiscussViewHolder(discussList);
            discussList.holder.nameView     = (TextView) v.findViewById(R.id.name);
            discussList.holder.timeView     = (TextView) v.findViewById(R.id.time);
            discussList.holder.titleView    = (TextView) v.findViewById(R.id.title);
            discussList.holder.contentView  = (TextView) v.findViewById(R.id.content);
            discussList.holder.thumbnail    = (CircularImageView) v.findViewById(R.id.thumbnail);

            v.setTag(discussList.holder);
        }

        discussList.holder          = (LawDiscussViewHolder) v.getTag();
        discussList.holder.nameView.setText(discusses.get(position).name);
        discussList.holder.timeView.setText(discusses.get(position).t);
        discussList.holder.titleView.setText(discusses.get(position).title);
        discussList.holder.contentView.setText(discusses.get(position).content);

        // The default small image is decoded from resources on every bind. Picasso then shows its
        // placeholder, then the circle-cropped face, or the default avatar if the load fails.
        discussList.holder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(discussList.getResources(), R.drawable.image_small_default));
            Picasso.with(discussList)
                    .load(discusses.get(position).face)
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .transform(new CircleTransformation())
                    .into(discussList.holder.thumbnail);

        return v;
    }

    private Context context;
    private List<OrgDiscuss> discusses;
    final LawDiscussList discussList;
}
