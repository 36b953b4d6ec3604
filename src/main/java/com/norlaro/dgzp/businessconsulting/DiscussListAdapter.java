/*
 * List adapter that shows the consultation discussion list, one org_discuss_item row per
 * OrgDiscuss in the list it was given. It keeps a reference to that list, so entries appended to
 * it appear after notifyDataSetChanged. Each row is bound through a DiscussViewHolder that is
 * stored as the row view's tag and also kept in activity.viewHolder. The avatar is loaded with
 * Picasso and cut to a circle.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.pkmmte.view.CircularImageView;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.OrgDiscussEntity;
import com.norlaro.dgzp.util.BitmapCache;
import com.norlaro.dgzp.viewpager.CircleTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

class DiscussListAdapter extends BaseAdapter {

    private Context context;
    private List<OrgDiscussEntity.OrgDiscuss> discussions;
    final ConsultDiscussList activity;

    public DiscussListAdapter(ConsultDiscussList ca, Context context, List<OrgDiscussEntity.OrgDiscuss> discussions){
        this.activity = ca;
        this.context = context;
        this.discussions = discussions;
    }

    @Override
    public int getCount() {
        return discussions.size();
    }

    @Override
    public Object getItem(int position) {
        return discussions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a slot in the list rather than a particular
        // discussion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no row to recycle: the layout is inflated, its views
        // are looked up once, and the holder is kept in the tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            convertView = layoutInflater.inflate(R.layout.org_discuss_item, null);
            activity.viewHolder = new DiscussViewHolder(activity);
            activity.viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            activity.viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            activity.viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            activity.viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            activity.viewHolder.thumbnail = (CircularImageView) convertView.findViewById(R.id.thumbnail);
            convertView.setTag(activity.viewHolder);
        }
        // activity.viewHolder is reset to the tag of whichever row is being bound, so it only
        // describes that row during this call.
        activity.viewHolder = (DiscussViewHolder) convertView.getTag();
        activity.viewHolder.name.setText(discussions.get(position).name);
        activity.viewHolder.time.setText(discussions.get(position).t);
        activity.viewHolder.title.setText(discussions.get(position).title);
        activity.viewHolder.content.setText(discussions.get(position).content);
        activity.viewHolder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_small_default));
        ImageLoader imageLoader = null;
        if (imageLoader == null) {
            imageLoader = new ImageLoader(activity.requestQueue, new BitmapCache());
        }
        // Picasso loads the face URL, shows default_avatar while loading and on failure, and
        // applies CircleTransformation before putting the bitmap in this row's thumbnail.
        Picasso.with(activity)
                .load(discussions.get(position).face)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .transform(new CircleTransformation()).into(activity.viewHolder.thumbnail);
        return convertView;
    }
}
