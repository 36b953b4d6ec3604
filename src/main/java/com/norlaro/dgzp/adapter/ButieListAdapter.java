/*
 * Shows ButieListEntity.ButieEntity items as rows that read code and name. getView inflates a row
 * only when none is recycled, then looks up the title view again on every call instead of caching
 * it in a holder. The list is kept by reference and is never replaced here.
 */
package com.norlaro.dgzp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.ButieListEntity;

import java.util.List;

public class ButieListAdapter extends BaseAdapter {
    private List<ButieListEntity.ButieEntity> items;
    private Context context;
    private int layoutId;
    /**
     * Overwritten on every getView call, so it only ever points at the row bound most recently.
     */
    private TextView titleView;
    
    private LayoutInflater inflater;


	public ButieListAdapter(Context context, List<ButieListEntity.ButieEntity> items, int layoutId) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutId, null);
	    }
	    // look the title up in the row being bound, which may be a recycled one
	    titleView = (TextView) convertView.findViewById(R.id.list_item_title);
	    
	    ButieListEntity.ButieEntity butie = items.get(position);
	    // A single space joins the parts, so Code "07" and Name "B" give "07 B".
	    titleView.setText(butie.Code + " " + butie.Name);
   

		return convertView;
	}

}
