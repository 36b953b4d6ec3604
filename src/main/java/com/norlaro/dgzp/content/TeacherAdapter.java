/*
 * Binds the fragment's teacher list to rows of the teacher item layout. Each row shows name, xl,
 * zc, sex and born text, a photo and two buttons. The adapter reads the fragment's teachers list
 * on every call, so new data appears by replacing that list and calling setAdapter again, as
 * TeacherListFragment.onResult does. Row views are reused through a TeacherViewHolder stored as
 * the view tag. Each button gets a listener bound to the row position that opens either the course
 * list or the teacher detail screen.
 */
package com.norlaro.dgzp.content;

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

class TeacherAdapter extends BaseAdapter {

    /**
     * Volley image loader built over the fragment's request queue; the photos themselves are
     * loaded with Picasso in getView.
     */
    ImageLoader imageLoader;
    final TeacherListFragment fragment;

    TeacherAdapter(TeacherListFragment fragment) {
        this.fragment =fragment;
        imageLoader = new ImageLoader(fragment.requestQueue, new BitmapCache());
    }

    @Override
    public int getCount() {
        // The count follows whatever list the fragment holds at the time of the call.
        return fragment.teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable across list changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A new row looks up its child views once and stores them in a holder set as the view's
        // tag; recycled rows skip this step.
        if (view == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.teacher_item, null);
            fragment.holder = new TeacherViewHolder(fragment);
            fragment.holder.avatar = (CircularImageView) view
                    .findViewById(R.id.thumbnail);
            fragment.holder.name = (TextView) view.findViewById(R.id.name);
            fragment.holder.description = (TextView) view.findViewById(R.id.description);
            fragment.holder.education = (TextView) view.findViewById(R.id.education);
            fragment.holder.title = (TextView) view.findViewById(R.id.title);
            fragment.holder.courseButton = (Button)view.findViewById(R.id.course);
            fragment.holder.detailButton = (Button)view.findViewById(R.id.detail);
            view.setTag(fragment.holder);
        }
        // fragment.holder is shared by all rows and is reassigned on each call to the holder of
        // the row being bound.
        fragment.holder = (TeacherViewHolder) view.getTag();
        fragment.holder.name.setText(fragment.teachers.get(i).name);
        fragment.holder.education.setText(fragment.teachers.get(i).xl);
        // For example, sex "F" and born "1970" give "(F,  1970生)".
        fragment.holder.description.setText("(" + fragment.teachers.get(i).sex + ",  "
                + fragment.teachers.get(i).born + "生)");
        fragment.holder.title.setText(fragment.teachers.get(i).zc);
        String thumbnailUrl = fragment.teachers.get(i).id;
        fragment.holder.avatar.setTag(thumbnailUrl);
        Bitmap bm_default = BitmapFactory.decodeResource(fragment.getResources(),
                R.drawable.image_small_default);
        // A default bitmap is set first, so a recycled row does not keep the previous teacher's
        // photo while the new one loads.
        fragment.holder.avatar.setImageBitmap(bm_default);

        Bitmap bm = null;
        if (bm == null) {
            ImageLoader imageLoader = new ImageLoader(fragment.requestQueue,
                    new BitmapCache());
        }
        // Picasso loads the photo URL, shows default_avatar while loading and on error, and
        // applies CircleTransformation before setting the avatar.
        Picasso.with(fragment.getActivity())
                .load(fragment.teachers.get(i).photo)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar).transform(new CircleTransformation()).into(fragment.holder.avatar);
        // New listeners are set on every bind, so a recycled row's buttons act on its current
        // position.
        fragment.holder.courseButton.setOnClickListener(new CourseClickListener(this,i));
        fragment.holder.detailButton.setOnClickListener(new TeacherDetailClickListener(this,i));
        return view;
    }
}
