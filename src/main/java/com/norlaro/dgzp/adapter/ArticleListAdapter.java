/*
 * Adapts a list of law article items to rows, reusing recycled views and rebinding both texts each
 * time.
 */
package com.norlaro.dgzp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.LawArticleEntity.LawArticleItemEntity;

import java.util.ArrayList;

/**
 * Rows of an article list: the title and the date the article was added.
 */
public class ArticleListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<LawArticleItemEntity> articles;

	public ArticleListAdapter(Context context, ArrayList<LawArticleItemEntity> articles) {
		this.context = context;
		// Kept by reference; a null list fails in getCount.
		this.articles = articles;
	}

	/**
	 * Replaces the list wholesale and has the list view redraw.
	 */
	public void updateData(ArrayList<LawArticleItemEntity> articles) {
		this.articles = articles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, not anything from the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with no parent, then reused for later positions.
			convertView = LayoutInflater.from(context).inflate(R.layout.article_list_item, null);
		}
		// Both fields are set on every bind, so a reused row shows none of its previous article.
		LawArticleItemEntity article = articles.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(article.title);
		((TextView) convertView.findViewById(R.id.time)).setText(article.addtime);
		return convertView;
	}
}
