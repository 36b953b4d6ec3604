/*
 * List adapter that shows one row per training entity with its name, address and traffic text.
 * Recycled rows are reused through a CompanyListViewHolder stored as the row's tag. Each holder is
 * also written into the owning activity's viewHolder field, so that field is state the activity
 * and the adapter share. The list passed in is stored rather than copied, so getCount and getItem
 * read it directly.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.SchoolListEntity;

import java.util.List;

public class CompanyListAdapter extends BaseAdapter {
	
	final CompanyListActivity activity;
	
	private Context context;
	
    private List<SchoolListEntity.TrainEntity> trainEntities;
    
    /**
     * Looked up again from the context each time a new row has to be inflated.
     */
    private LayoutInflater inflater;
	
    private int itemLayoutId;
    
	/**
	 * trainEntities is a raw List whose items must be SchoolListEntity.TrainEntity, because
	 * getView reads them as that type.
	 */
	public CompanyListAdapter(CompanyListActivity activity, Context context,List trainEntities, int itemLayoutId){
		this.activity=activity;
		this.context=context;
		this.trainEntities=trainEntities;
		this.itemLayoutId=itemLayoutId;
	}
	
	public int getCount() {
		return trainEntities.size();
	}

	public Object getItem(int position) {
		return trainEntities.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items shift.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means layout params set on the row layout's root are
			// not applied.
			convertView = inflater.inflate(this.itemLayoutId, null);
			activity.viewHolder = new CompanyListViewHolder(activity);
			activity.viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			activity.viewHolder.addressView = (TextView) convertView.findViewById(R.id.address);
			activity.viewHolder.trafficView = (TextView) convertView.findViewById(R.id.trafic);
			convertView.setTag(activity.viewHolder);
		}
		// activity.viewHolder ends up pointing at the holder of the row bound last.
		activity.viewHolder = (CompanyListViewHolder) convertView.getTag();
		SchoolListEntity.TrainEntity trainEntity=this.trainEntities.get(position);
		activity.viewHolder.nameView.setText(trainEntity.Name);
		activity.viewHolder.addressView.setText(trainEntity.Addr);
		activity.viewHolder.trafficView.setText(trainEntity.Traffic);
		return convertView;
	}

}
