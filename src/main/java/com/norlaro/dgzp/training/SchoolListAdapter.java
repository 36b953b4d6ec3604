/*
 * Adapter for the training school list: each row shows an entity's name, address and traffic text
 * in the given item layout. It reads the list passed in directly, not a copy, so items added to
 * that list appear once the adapter is notified. Each row's views are cached in a
 * SchoolListViewHolder stored as the row's tag, and also, for the current row only, in the
 * activity's viewHolder field.
 */
package com.norlaro.dgzp.training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.SchoolListEntity.TrainEntity;

import java.util.List;

/**
 * 学校列表适配器
 * 
 */
public class SchoolListAdapter extends BaseAdapter {
	
	final SchoolListActivity activity;
    private List<TrainEntity> items;
    private int itemLayoutRes;
    private LayoutInflater inflater;
    private Context context;
    
    /**
     * The raw List is assigned to a List<TrainEntity> field unchecked, so a list holding other
     * types fails only when getView reads an item.
     */
    public SchoolListAdapter(SchoolListActivity act, Context c, List i, int ir) {
    	activity = act;
        this.context = c;
        this.items = i;
        this.itemLayoutRes = ir;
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
        // The row position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater is looked up from the context each time a new row is inflated, and kept
            // in a field.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(itemLayoutRes, null);
            // The holder lives in the activity field viewHolder, which each row overwrites. It
            // is valid only within this call.
            activity.viewHolder = new SchoolListViewHolder(activity);
            
            activity.viewHolder.nameView = (TextView)convertView.findViewById(R.id.name);
            activity.viewHolder.addressView = (TextView)convertView.findViewById(R.id.address);
            activity.viewHolder.trafficView = (TextView)convertView.findViewById(R.id.trafic);
            
            convertView.setTag(activity.viewHolder);
        }
        // Runs for new and recycled rows alike, so the bound views always belong to convertView.
        activity.viewHolder = (SchoolListViewHolder) convertView.getTag();
        
        // position must be below items.size(), which getCount reports to the list.
        TrainEntity entity = items.get(position);

        activity.viewHolder.nameView.setText(entity.Name);
        activity.viewHolder.addressView.setText(entity.Addr);
        activity.viewHolder.trafficView.setText(entity.Traffic);

        return convertView;
    }

}
