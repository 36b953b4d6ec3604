/*
 * Binds news entities to one row layout that serves both stories and date rows. The theme setting
 * decides the read colour and placeholder image once, at construction. getView picks between the
 * two row kinds by isTag, asks the parent list which rows are checked, and loads a story's first
 * image through the shared ImageLoader.
 */
package com.norlaro.dgzp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.NewsListEntity.NewsEntity;
import com.norlaro.dgzp.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * News rows: a date row (isTag) before each day's stories, read stories in the read colour. In edit
 * mode each row shows whether the list has it checked.
 */
public class NewsListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NewsEntity> newsList;
	private boolean editMode = false;

	private int readColor;
	private DisplayImageOptions displayOptions;
	private ImageLoadingListener imageListener = new FadeInOnceListener();

	public NewsListAdapter(Context context, ArrayList<NewsEntity> newsList) {
		this.context = context;
		this.newsList = newsList;
		initDisplayOptions();
	}

	/**
	 * The read colour and the default image come from the style the "dark_theme?" setting chooses.
	 */
	private void initDisplayOptions() {
		// This is read once, so a theme change takes effect only in a new adapter.
		boolean isNight = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme?", false);
		TypedArray ar = context.getTheme().obtainStyledAttributes(
				isNight ? R.style.Theme_Daily_AppTheme_Dark : R.style.Theme_Daily_AppTheme_Light,
				new int[] { R.attr.listItemTextReadColor, R.attr.listItemDefaultImage });
		// A missing attribute gives colour 0 and resource id 0.
		readColor = ar.getColor(0, 0);
		int defaultImageId = ar.getResourceId(1, 0);
		// The TypedArray must be recycled once both values are read.
		ar.recycle();

		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImageId)
				.showImageOnFail(defaultImageId)
				.showImageForEmptyUri(defaultImageId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public void updateData(ArrayList<NewsEntity> newsList) {
		this.newsList = newsList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled row by row.
		return false;
	}

	/** A date row is not a story, so it can't be tapped. */
	@Override
	public boolean isEnabled(int position) {
		return !newsList.get(position).isTag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);
			// the row's own colour, for unread stories and dates
			convertView.setTag(((TextView) convertView.findViewById(R.id.title)).getTextColors());
		}
		TextView title = (TextView) convertView.findViewById(R.id.title);
		ImageView thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
		NewsEntity news = newsList.get(position);

		check.setVisibility(editMode ? View.VISIBLE : View.GONE);
		// The parent must be an AbsListView; the check state comes from the list, not from the
		// entity.
		check.setChecked(((AbsListView) parent).isItemChecked(position));
		if (news.isTag) {
			// A date row has its date in title and shows no thumbnail.
			title.setText(DateUtils.formatDateTitle(context, news.title));
			title.setTextColor((ColorStateList) convertView.getTag());
			thumbnail.setVisibility(View.GONE);
		} else {
			title.setText(news.title);
			// Unread stories get back the saved colours, so a row reused from a read story loses
			// the read colour.
			title.setTextColor(news.is_read ? ColorStateList.valueOf(readColor) : (ColorStateList) convertView.getTag());
			thumbnail.setVisibility(View.VISIBLE);
			// No images gives a null URI, which shows the default image set for empty URIs.
			String image = news.images == null || news.images.isEmpty() ? null : news.images.get(0);
			ImageLoader.getInstance().displayImage(image, thumbnail, displayOptions, imageListener);
		}
		return convertView;
	}
}
