/*
 * Binds a list of KindEntity.ContentEntity items to an AdapterView, one row per item in list
 * order. getView inflates the layoutId row only when no recycled view is offered. It caches the
 * row's three text views in a KindViewHolder kept as the view's tag, and on every call rebinds
 * them from the item at that position. The list is held by reference, so a caller that changes it
 * must call notifyDataSetChanged itself.
 */
package com.norlaro.dgzp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.ButieKindEntity.KindEntity;

import java.util.List;

public class ButieKindAdapter extends BaseAdapter {
    /**
     * Held as passed, not copied; getCount and getItem read it directly, so a null list throws on
     * the first getCount.
     */
    private List<KindEntity.ContentEntity> items;
    private Context context;
    private int layoutId;
    
    private LayoutInflater inflater;


	public ButieKindAdapter(Context context, List<KindEntity.ContentEntity> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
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
		// The position doubles as the id, so an id names the same item only while the list order
		// stays the same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    KindViewHolder holder;
	    if (convertView == null) {
	        holder = new KindViewHolder();
	        
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutId, null);
            
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.trainingView = (TextView) convertView.findViewById(R.id.pxbt);
            holder.appraisalView = (TextView) convertView.findViewById(R.id.jdbt);
            
            // The tag is how the else branch finds the holder again on reuse; a recycled view
            // without it would leave holder null.
            convertView.setTag(holder);
	    }
	    else {
	        holder = (KindViewHolder) convertView.getTag();	
	    }
	    
	    KindEntity.ContentEntity butie = items.get(position);
	    // Every text is set on every call because a recycled view still shows the previous row.
	    // For example, Code "01" and Name "A" give "01  A", with two spaces between.
	    holder.titleView.setText(butie.Code + "  " +butie.Name);
	    holder.trainingView.setText("培训补贴： " + butie.pxbz);
	   	holder.appraisalView.setText("鉴定补贴： " + butie.jdbz);

		return convertView;
	}

}
