/*
 * Adapter that shows the adviser's services from ConsultServiceList as goods_item rows. Every call
 * reads activity.services afresh, so replacing that list and setting the adapter again, as
 * ConsultServiceHandler does, shows the new data. The row holder is kept in the activity's
 * viewHolder field, which each bind overwrites.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;

class ConsultServiceAdapter extends BaseAdapter {

    final ConsultServiceList activity;

    ConsultServiceAdapter(ConsultServiceList activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // services must be set before the list asks for a count; the handler attaches the adapter
        // only after the list is filled.
        return this.activity.services.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.services.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change meaning when the list is replaced.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates goods_item, looks up its views once and stores the holder as the
        // view's tag for reuse.
        if(convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.goods_item, null);
            this.activity.viewHolder = new ServiceViewHolder(this.activity);
            this.activity.viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            this.activity.viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            this.activity.viewHolder.currentPrice = (TextView) convertView.findViewById(R.id.current_price);
            this.activity.viewHolder.originalPrice = (TextView) convertView.findViewById(R.id.orginal_price);
            this.activity.viewHolder.sold = (TextView) convertView.findViewById(R.id.sold);
            convertView.setTag(this.activity.viewHolder);
        }

        // Reading the tag back picks the holder of the row being bound, recycled or new.
        this.activity.viewHolder = (ServiceViewHolder) convertView.getTag();
        this.activity.viewHolder.title.setText(this.activity.services.get(position).name);
        // The price is prefixed with the U+00A5 currency sign and the sold count with a Chinese
        // sold label.
        this.activity.viewHolder.currentPrice.setText("\u00A5" + this.activity.services.get(position).price);
        this.activity.viewHolder.sold.setText("已售" + this.activity.services.get(position).saledcount);
        String serviceId = this.activity.services.get(position).id;
        this.activity.viewHolder.thumbnail.setTag(serviceId);
        ImageLoader imageLoader = this.activity.imageLoader;
        String image = this.activity.services.get(position).image;
        ImageView thumbnail = this.activity.viewHolder.thumbnail;
        DisplayImageOptions options = this.activity.displayOptions;
        ImageLoadingListener listener = this.activity.imageLoadingListener;
        // Every row uses the activity's shared display options and loading listener, so all
        // thumbnails load the same way.
        imageLoader.displayImage(image, thumbnail, options, listener);

        return convertView;
    }
}
