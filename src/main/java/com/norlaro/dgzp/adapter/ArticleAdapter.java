/*
 * Binds a list of articles to rows of title and summary, reusing recycled row views.
 */
package com.norlaro.dgzp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.ArticleListEntity.ArticleEntity;

import java.util.ArrayList;

/**
 * 文章列表：标题和摘要
 */
public class ArticleAdapter extends BaseAdapter {
	private ArrayList<ArticleEntity> items;
	private Context context;

	public ArticleAdapter(Context context, ArrayList<ArticleEntity> items) {
		this.context = context;
		// The list is held by reference, and getCount needs it non-null.
		this.items = items;
	}

	/**
	 * Swaps the list and redraws; the old list is no longer read.
	 */
	public void updateItems(ArrayList<ArticleEntity> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; both texts are overwritten below, so no old values
		// remain.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.article_item, parent, false);
		}
		ArticleEntity article = items.get(position);
		((TextView) convertView.findViewById(R.id.list_item_title)).setText(article.Title);
		((TextView) convertView.findViewById(R.id.summary)).setText(article.Summary);
		return convertView;
	}

}
