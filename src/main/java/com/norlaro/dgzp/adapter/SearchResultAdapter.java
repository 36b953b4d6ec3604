/*
 * Shows search results as rows. Each result is a subsidy plus the jobs it covers, shown as a
 * title, pxbz, jdbz and a comma-joined job list. getView reuses recycled rows through a
 * SearchResultViewHolder tag and rebinds all four texts every time. setResults swaps in a new list
 * and redraws, which is how the caller refreshes after a new search.
 */
package com.norlaro.dgzp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.ButieSearchEntity.ResultEntity;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private List<ResultEntity> results;
    private Context context;
    private int layoutId;
    
    private LayoutInflater inflater;


	public SearchResultAdapter(Context context, List<ResultEntity> results, int layoutId) {
        this.context = context;
        this.results = results;
        this.layoutId = layoutId;
	}
	
	/**
	 * Keeps the passed reference rather than a copy, and the redraw makes every visible row rebind
	 * from it.
	 */
	public void setResults(List<ResultEntity> results) {
        this.results = results;
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    SearchResultViewHolder holder;
	    if (convertView == null) {
	        holder = new SearchResultViewHolder();
	        
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutId, null);
            
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            // These ids are pxbz and jdbz, not the pxbt and jdbt ids ButieKindAdapter uses, so
            // this row layout must define them.
            holder.trainingView = (TextView) convertView.findViewById(R.id.pxbz);
            holder.appraisalView = (TextView) convertView.findViewById(R.id.jdbz);
            holder.detailView = (TextView) convertView.findViewById(R.id.detail);
            
            convertView.setTag(holder);
	    }
	    else {
	        holder = (SearchResultViewHolder) convertView.getTag();	
	    }
	    
	    ResultEntity result = results.get(position);
	    // Each result needs a non-null Subsidy, or this line throws.
	    holder.titleView.setText(result.Subsidy.Code + "  " +result.Subsidy.Name);
	    // No label is put before these values, so they show exactly as they arrived.
	    holder.trainingView.setText(result.Subsidy.pxbz);
	   	holder.appraisalView.setText(result.Subsidy.jdbz);
	   	// Joins each job's toString, so Jobs of "A", "B" and "C" give "A, B, C"; an empty list
	   	// gives an empty string, and a null Jobs throws.
	   	String combine = TextUtils.join(", ", result.Jobs);
	   	holder.detailView.setText(combine);

		return convertView;
	}

}
