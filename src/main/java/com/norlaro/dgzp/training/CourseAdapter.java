/*
 * List adapter that turns TeacherCourseListActivity.courses into course_item rows. getCount and
 * getItem read that list directly, so it must be non-null before the adapter is attached. getView
 * inflates a row once and caches its views in a CourseViewHolder stored as the row's tag. On every
 * call it fills name, category, prices, counts and a thumbnail loaded through Volley's
 * NetworkImageView. The holder passes through the shared activity.viewHolder field.
 */
package com.norlaro.dgzp.training;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.util.BitmapCache;

class CourseAdapter extends BaseAdapter {
	
	final TeacherCourseListActivity activity;
	
    CourseAdapter(TeacherCourseListActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public int getCount() {
        return activity.courses.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, not the course's ID.
        return position;
    }
    
    //在getView中获得了布局并加载数据
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Bitmap bm;
        ImageLoader imageLoader = null;
        // Only fresh rows are inflated and wired up; recycled rows reuse the holder already saved
        // in their tag.
        if (null == convertView) {  //if it's not recycled, initialize some attributes
            LayoutInflater mInflater = LayoutInflater.from(activity);
            convertView = mInflater.inflate(R.layout.course_item, null);
            
            // The holder lives in the shared activity.viewHolder field. It is re-read from the row's
            // tag below before use.
            activity.viewHolder = new CourseViewHolder(activity);
            activity.viewHolder.thumbnail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
            activity.viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            activity.viewHolder.categoryView = (TextView)  convertView.findViewById(R.id.categary);
            activity.viewHolder.currentPriceView = (TextView)  convertView.findViewById(R.id.current_prize);
            activity.viewHolder.oldPriceView = (TextView)  convertView.findViewById(R.id.old_prize);            
            activity.viewHolder.countView = (TextView)  convertView.findViewById(R.id.count);
            activity.viewHolder.soldCountView = (TextView)  convertView.findViewById(R.id.sold_count);
                       
            convertView.setTag(activity.viewHolder);
        }
        
        activity.viewHolder = (CourseViewHolder) convertView.getTag();
        activity.viewHolder.nameView.setText(activity.courses.get(position).Name);
        activity.viewHolder.categoryView.setText("分类: "+activity.courses.get(position).Category);
        activity.viewHolder.currentPriceView.setText("¥"+activity.courses.get(position).PriceCurrent);
        String oldPrice = "¥"+activity.courses.get(position).PriceOrginal;
        // The strikethrough covers the whole string. For example, "¥199" gets the span over
        // characters 0 to 4.
        SpannableString ssOldPrice = new SpannableString(oldPrice);
        ssOldPrice.setSpan(new StrikethroughSpan(), 0, oldPrice.length(),
    			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.viewHolder.oldPriceView.setText(ssOldPrice);
        activity.viewHolder.countView.setText(activity.courses.get(position).Count);
        activity.viewHolder.soldCountView.setText(activity.courses.get(position).SaledCount);
               
        final String courseId = activity.courses.get(position).ID;
        activity.viewHolder.thumbnail.setTag(courseId);
        // Shows the bundled default image until the network image arrives.
        bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_small_default);
        activity.viewHolder.thumbnail.setImageBitmap(bm);
        // imageLoader is a local set to null above, so this check always passes and each call
        // builds a new ImageLoader and BitmapCache over activity.requestQueue.
        if(imageLoader == null)
        	imageLoader = new ImageLoader(activity.requestQueue, new BitmapCache());
        // setImageUrl starts the Volley fetch for the course's Image URL and replaces the default
        // bitmap once it loads.
        activity.viewHolder.thumbnail.setImageUrl(activity.courses.get(position).Image, imageLoader); 
       
        return convertView;
    }
    
}
