/*
 * Lists the stored favourites and lets the user delete several at once. FavoriteLoadTask fills the
 * list on create, after request 8010 returns, and after a deletion; the click listeners call
 * toggleSelection, which opens the action mode on the first pick. This activity is its own
 * ActionMode callback, so the menu, delete and teardown all run here.
 */
package com.norlaro.dgzp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.adapter.NewsListAdapter;
import com.norlaro.dgzp.entity.NewsListEntity.NewsEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The favourite stories. A tap opens one; a long press starts a selection, whose action mode deletes
 * the selected stories.
 */
public class FavoriteActivity extends BaseActivity implements ActionMode.Callback {

	ArrayList<NewsEntity> favorites = null;
	/** The selected positions; null while browsing. */
	Set<Integer> selection = null;
	Context context = null;
	NewsListAdapter adapter = null;
	ListView listView;
	ActionMode actionMode = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_favorite);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new FavoriteItemClickListener(this));
		listView.setOnItemLongClickListener(new FavoriteItemLongClickListener(this));
		new FavoriteLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor);
	}

	/**
	 * Adds the position to the selection or takes it out. The first one starts the action mode, and
	 * an empty selection ends it.
	 */
	void toggleSelection(int position) {
		// The first toggle switches the list to multiple choice and opens the action mode before
		// the position is added.
		if (selection == null) {
			selection = new HashSet<Integer>();
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			actionMode = startActionMode(this);
		}
		// remove returns false when the position was absent, so one call toggles it: tapping
		// position 3 twice adds it, then removes it.
		if (!selection.remove(position)) {
			selection.add(position);
		}
		listView.setItemChecked(position, selection.contains(position));
		adapter.notifyDataSetChanged();
		// Finishing the mode runs onDestroyActionMode, which resets selection and the list.
		if (selection.isEmpty()) {
			actionMode.finish();
		} else {
			actionMode.setTitle(String.valueOf(selection.size()));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// a story opened from here may have been unfavourited there
		if (requestCode == 8010) {
			new FavoriteLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor);
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		menu.add(R.string.action_delete_favorite).setIcon(android.R.drawable.ic_menu_delete)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework the menu built in onCreateActionMode needs no
		// update.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// Positions index favorites, so the deletes must run before the reload replaces that list,
		// and before finish clears selection.
		for (Integer position : selection) {
			ZhihuApplication.getNewsFavoriteDao().removeFavorite(String.valueOf(favorites.get(position).id));
		}
		mode.finish();
		new FavoriteLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Nulling selection lets the next long press start a new mode.
		selection = null;
		actionMode = null;
		listView.clearChoices();
		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		adapter.notifyDataSetChanged();
	}
}
