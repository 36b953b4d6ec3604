/*
 * Spinner adapter over SpinnerItem entries. The closed spinner shows only the selected item's text
 * from spinner_selected_item, while the drop-down shows icon and text from spinner_list_item.
 * Drop-down rows cache their views in a SpinnerItemHolder tag, while the closed view looks up its
 * text view on each call. The same list goes to ArrayAdapter and into items, so both read the same
 * entries.
 */
package com.norlaro.dgzp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.R;

import java.util.List;

public class IconSpinnerAdapter extends ArrayAdapter<SpinnerItem> {
    private Context context;
    /**
     * Both views index this list directly rather than going through getItem.
     */
    List<SpinnerItem> items = null;

    public IconSpinnerAdapter(Context context, List<SpinnerItem> items) {
           super(context, R.layout.spinner_selected_item, items);
           this.context = context;
           this.items = items;
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {           
           if (convertView == null) {            
              LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
              // Inflating against parent without attaching it keeps the layout params taken from
              // the XML root.
              convertView = inflater.inflate(R.layout.spinner_list_item, parent, false);
           }
            
           // Checking the tag instead of reusing the null branch also gives a holder to a recycled
           // view that arrives without one.
           if (convertView.getTag() == null) {
              SpinnerItemHolder spinnerViewHolder = new SpinnerItemHolder();
              spinnerViewHolder.setIconView(((ImageView) convertView.findViewById(R.id.icono)));
              spinnerViewHolder.setTextView(((TextView) convertView.findViewById(R.id.texto)));
              convertView.setTag(spinnerViewHolder);              
           } 
           
           SpinnerItem currentRow = items.get(position);                  
           SpinnerItemHolder holder = (SpinnerItemHolder) convertView.getTag();          
           // The icon and the text are both set on every call because a recycled row still shows
           // its last entry.
           holder.getIconView().setImageResource(currentRow.getIconResId());                  
           holder.getTextView().setText(currentRow.getText());
           
           return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {        
        if (convertView == null) {        
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Only the text view is filled here, so the closed spinner never shows the icon.
            convertView = inflater.inflate(R.layout.spinner_selected_item,
                    null);
        }           
        SpinnerItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.texto)).setText(item.getText());       
        return convertView;
    }
}
