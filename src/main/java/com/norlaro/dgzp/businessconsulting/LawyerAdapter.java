/*
 * Adapter for the adviser list on ConsultListActivity. It shows the lawyers list it was given, the
 * same object ConsultListResponseListener appends pages to, so notifyDataSetChanged is enough for
 * later pages while page 1 replaces list and adapter together. Each row shows name, education and
 * sex, loads the photo with Picasso and wires reserve and detail buttons to listeners that carry
 * the row position.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.pkmmte.view.CircularImageView;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.LawyerListEntity;
import com.norlaro.dgzp.util.BitmapCache;
import com.norlaro.dgzp.viewpager.CircleTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

class LawyerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so reads see later appends to the activity's list.
     */
    List<LawyerListEntity.Lawyer> lawyers;
    final ConsultListActivity activity;
    ImageLoader imageLoader;

    public LawyerAdapter(ConsultListActivity activity, Context context, List lawyers) {
        this.activity = activity;
        this.imageLoader = new ImageLoader(activity.requestQueue, new BitmapCache());

        this.context = context;
        this.lawyers = lawyers;
    }

    @Override
    public int getCount() {
        return this.lawyers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.lawyers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows inflate lawyer_item and keep a LawyerViewHolder as the view tag, so
            // recycled rows skip the findViewById lookups.
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.lawyer_item, null);//加载条目的View
            this.activity.viewHolder = new LawyerViewHolder(this.activity);
            this.activity.viewHolder.thumbnail = (CircularImageView) convertView.findViewById(R.id.thumbnail);
            this.activity.viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            this.activity.viewHolder.description = (TextView) convertView.findViewById(R.id.description);
            this.activity.viewHolder.education = (TextView) convertView.findViewById(R.id.education);
            this.activity.viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            this.activity.viewHolder.reservationButton = (Button) convertView.findViewById(R.id.reservation);
            this.activity.viewHolder.detailButton = (Button) convertView.findViewById(R.id.detail);
            convertView.setTag(this.activity.viewHolder);
        }

        // The holder is read back from the tag and stored in the activity's shared viewHolder
        // field for the rest of this bind.
        this.activity.viewHolder = (LawyerViewHolder) convertView.getTag();
        this.activity.viewHolder.name.setText(this.lawyers.get(position).name);
        this.activity.viewHolder.education.setText(this.lawyers.get(position).xl);
        // Sex is shown wrapped in parentheses in the description field.
        this.activity.viewHolder.description.setText("(" + this.lawyers.get(position).sex + ")");
        String lawyerId = this.lawyers.get(position).id;
        this.activity.viewHolder.thumbnail.setTag(lawyerId);
        // The default image is set first so a recycled row does not keep showing the previous
        // adviser's photo while the new one loads.
        this.activity.viewHolder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.image_small_default));


        ImageLoader loader = null;
        if (loader == null) {
            loader = new ImageLoader(this.activity.requestQueue, new BitmapCache());
        }

        // Picasso shows default_avatar while loading and on failure, crops the photo with
        // CircleTransformation, and replaces any earlier request on this recycled view.
        Picasso.with(this.activity)
                .load(this.lawyers.get(position).photo)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .transform(new CircleTransformation())
                .into(this.activity.viewHolder.thumbnail);
        // New listeners are made on every bind so each button acts on the position this row shows
        // now.
        this.activity.viewHolder.reservationButton.setOnClickListener(new LawyerReserveClickListener(this, position));
        this.activity.viewHolder.detailButton.setOnClickListener(new LawyerDetailClickListener(this, position));
        return convertView;
    }
}
