/*
 * List adapter that draws a DiscussDetail's comments, one row per CommentEntity. Row views are
 * reused through a CommentViewHolder kept in each view's tag. Each row shows the name and text and
 * loads the avatar with the detail screen's image loader and options. The delete button is shown
 * only for comments whose loginname matches the saved "username" preference. The button carries
 * its holder as a tag, so CommentDeleteClickListener can tell which entity to remove.
 */
package com.norlaro.dgzp.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.CommentDetailEntity.CommentEntity;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private int layoutId;
	private Context context;
	private List<CommentEntity> entries;
	private LayoutInflater inflater;
	final DiscussDetail detail;

	/**
	 * entryList is kept by reference and treated as List<CommentEntity>, so the caller's list and
	 * this adapter share one object.
	 */
	public CommentAdapter(DiscussDetail detail, Context context,
			List entryList, int layoutId) {
		super();
		this.detail = detail;
		this.context = context;
		entries = entryList;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay with an item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
	
		CommentViewHolder entryViewHolder;
		// Views are inflated and looked up only for fresh rows; a recycled row reuses the holder
		// saved in its tag.
		if (view == null) {
			entryViewHolder = new CommentViewHolder(this);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(layoutId, null);
			entryViewHolder.nameView = (TextView) view.findViewById(R.id.name);
			entryViewHolder.contentView = (TextView) view
					.findViewById(R.id.comment);
			entryViewHolder.avatar = (ImageView) view.findViewById(R.id.face);
			entryViewHolder.deleteButton = (Button) view.findViewById(R.id.delete);
			view.setTag(entryViewHolder);
		} else {
			entryViewHolder = (CommentViewHolder) view.getTag();
		}
		// 设置头像
		CommentEntity entry = entries.get(position);
		// The entity is rebound on every call because a recycled view may have shown a different
		// comment before.
		entryViewHolder.entity = entry;

		if (entry.face != null) {
			entryViewHolder.avatar.setVisibility(View.VISIBLE);
			detail.imageLoader.displayImage(entry.face,
					entryViewHolder.avatar, detail.displayOptions, detail.imageListener);
		}else{
			entryViewHolder.avatar.setVisibility(View.GONE);
		}
		entryViewHolder.deleteButton.setTag(entryViewHolder);
		// Only the author's own comments get a visible delete button; entry.loginname is
		// dereferenced here, so every entry must have one.
		String loginName = PrefUtil.getString(detail, "username");
		if(entry.loginname.equals(loginName)){
			entryViewHolder.deleteButton.setVisibility(View.VISIBLE);
		}else{
			entryViewHolder.deleteButton.setVisibility(View.GONE);
		}
		// A new listener is attached on each bind; it reads the holder from the button tag set
		// above, so that tag must be set first.
		entryViewHolder.deleteButton.setOnClickListener(new CommentDeleteClickListener(this));
		entryViewHolder.nameView.setText(entry.name);
		entryViewHolder.contentView.setText(entry.text);
		return view;
	}

}
