/*
 * List adapter that turns SchoolTeachersListActivity.teachers into teacher_item rows. Fresh rows
 * are inflated once, and their views are cached in a TeacherViewHolder set as the row's tag,
 * passed through the shared activity.viewHolder field. Each getView call fills name, education,
 * sex with birth year, and title. It loads the photo as a circle through Picasso. It also binds
 * two buttons that open that position's courses or details.
 */
package com.norlaro.dgzp.training;

import android.graphics.Bitmap;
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
import com.norlaro.dgzp.util.BitmapCache;
import com.norlaro.dgzp.viewpager.CircleTransformation;
import com.squareup.picasso.Picasso;

class SchoolTeacherAdapter extends BaseAdapter{
	
	final SchoolTeachersListActivity activity;
	/**
	 * Built in the constructor from activity.requestQueue, so requestQueue must be set before the
	 * adapter is created. The local imageLoader in getView shadows this field.
	 */
	ImageLoader imageLoader;
	
    SchoolTeacherAdapter(SchoolTeachersListActivity activity) {
		this.activity = activity;
    	imageLoader = new ImageLoader(activity.requestQueue, new BitmapCache());
	}
	
	@Override
    public int getCount() {
        return activity.teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }
    
    //在getView中获得了布局并加载数据
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Bitmap bm;
        ImageLoader imageLoader = null;
        // Only fresh rows are inflated; recycled rows keep the holder saved in their tag.
        if (null == convertView) {  //if it's not recycled, initialize some attributes
            LayoutInflater mInflater = LayoutInflater.from(activity);
            convertView = mInflater.inflate(R.layout.teacher_item, null);
                        
            // The holder lives in the shared activity.viewHolder field. It is re-read from
            // this row's tag below before any use.
            activity.viewHolder = new TeacherViewHolder(activity);
            activity.viewHolder.thumbnail = (CircularImageView) convertView.findViewById(R.id.thumbnail);
            activity.viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            activity.viewHolder.descriptionView = (TextView)  convertView.findViewById(R.id.description);
            activity.viewHolder.educationView = (TextView)  convertView.findViewById(R.id.education);
            activity.viewHolder.titleView = (TextView)  convertView.findViewById(R.id.title);
            activity.viewHolder.courseButton = (Button)  convertView.findViewById(R.id.course);
            activity.viewHolder.detailButton = (Button)  convertView.findViewById(R.id.detail);          
                       
            convertView.setTag(activity.viewHolder);
        }
        
        activity.viewHolder = (TeacherViewHolder) convertView.getTag();
        activity.viewHolder.nameView.setText(activity.teachers.get(position).name);
        activity.viewHolder.educationView.setText(activity.teachers.get(position).xl);
        // With sex "M" and born "1970", the text is "(M,  1970生)".
        activity.viewHolder.descriptionView.setText("("+activity.teachers.get(position).sex+
        		",  "+activity.teachers.get(position).born+"生)");
        activity.viewHolder.titleView.setText(activity.teachers.get(position).zc);
       
        final String teacherId = activity.teachers.get(position).id;
        activity.viewHolder.thumbnail.setTag(teacherId);
        // A default image is set first, and Picasso then swaps in its own placeholder while
        // loading.
        bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_small_default);
        activity.viewHolder.thumbnail.setImageBitmap(bm);
		// The local imageLoader is null here, so a new one is built on each call; the Picasso load
		// below does not use it.
		if(imageLoader == null)
			imageLoader = new ImageLoader(activity.requestQueue, new BitmapCache());
		// Loads photo, shows default_avatar while loading and on error, and crops the result into
		// a circle.
		Picasso.with(activity)
		.load(activity.teachers.get(position).photo)
		.placeholder(R.drawable.default_avatar)
		.error(R.drawable.default_avatar)
		.transform(new CircleTransformation()).into(activity.viewHolder.thumbnail);
       
        // New listeners are set on every bind, so a recycled row's buttons act on its current
        // position rather than the one it was first built for.
        activity.viewHolder.courseButton.setOnClickListener(new TeacherCourseClickListener(this, position));
        activity.viewHolder.detailButton.setOnClickListener(new TeacherDetailClickListener(this, position));

        return convertView;
    }
    
}
