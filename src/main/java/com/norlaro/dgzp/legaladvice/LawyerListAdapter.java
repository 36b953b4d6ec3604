/*
 * Supplies lawyer rows to the LawyerListActivity's list. Each row shows name, education and sex,
 * and the photo is loaded as a circular thumbnail through Picasso. A row is inflated once and
 * cached in a LawyerViewHolder stored as the row's tag, which getView reads back on every call.
 * Each bind attaches new reservation and detail listeners that hold the row position and read
 * lawyers through this adapter when clicked. LawyerListHandler notifies this adapter when later
 * pages are appended to the same list.
 */
package com.norlaro.dgzp.legaladvice;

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

class LawyerListAdapter extends BaseAdapter {

    /**
     * The ImageLoader is built from the activity's requestQueue, so that queue must exist before
     * the adapter is created. The data list is kept by reference as lawyers, not copied.
     */
    public LawyerListAdapter (LawyerListActivity lawyerListActivity, Context context, List data) {
        activity = lawyerListActivity;
        imageLoader = new ImageLoader(activity.requestQueue, new BitmapCache() );
        this.context = context;
        lawyers = data;
    }

    @Override
    public int getCount() {
        return lawyers.size();
    }

    @Override
    public Object getItem(int position) {
        return lawyers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if(v == null){
            v                   = LayoutInflater.from(activity).inflate(R.layout.lawyer_item, null);
            // activity.holder is one shared field, rewritten on every bind; the row's tag is what
            // keeps its holder.
            activity.holder                  = new LawyerViewHolder(activity);
            activity.holder.thumbnail        = (CircularImageView) v.findViewById(R.id.thumbnail);

            activity.holder.nameView         = (TextView) v.findViewById(R.id.name);
            activity.holder.descriptionView  = (TextView) v.findViewById(R.id.description);
            activity.holder.educationView    = (TextView) v.findViewById(R.id.education);
            activity.holder.titleView        = (TextView) v.findViewById(R.id.title);
            activity.holder.reservationButton = (Button) v.findViewById(R.id.reservation);
            activity.holder.detailButton     = (Button) v.findViewById(R.id.detail);
            v.setTag(activity.holder);
        }

        activity.holder = (LawyerViewHolder) v.getTag();
        activity.holder.nameView.setText(lawyers.get(position).name);
        activity.holder.educationView.setText(lawyers.get(position).xl);
        // Sex is shown in parentheses in the description view; for example, a sex of M shows as
        // (M).
        activity.holder.descriptionView.setText("(" + lawyers.get(position).sex + ")");

        String lawyerId = lawyers.get(position).id;
        // The thumbnail is tagged with the lawyer id, not with the image URL.
        activity.holder.thumbnail.setTag(lawyerId);

        // The default small image is decoded from resources on each bind, before Picasso applies
        // its placeholder, the circle transform, or the default avatar on error.
        activity.holder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_small_default));
            Picasso.with(activity)
                    .load(lawyers.get(position).photo)
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .transform(new CircleTransformation())
                    .into(activity.holder.thumbnail);

        // The listeners are replaced on every bind, so a recycled row's buttons act on its new
        // position and not the one it first showed.
        activity.holder.reservationButton.setOnClickListener(new LawyerReservationClickListener(this, position));
        activity.holder.detailButton.setOnClickListener(new LawyerDetailClickListener(this, position));

        return v;
    }

    ImageLoader imageLoader = null;
    private Context context;
    List<LawyerListEntity.Lawyer> lawyers;
    final LawyerListActivity activity;
}
