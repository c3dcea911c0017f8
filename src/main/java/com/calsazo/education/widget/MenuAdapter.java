/*
 * Binds a MenuPopupWindow's labels to rows with an optional icon, a number badge and a red dot,
 * and relays row taps to the popup's listener. Badge counts, dot flags, selectedIndex and context
 * are read from the popup on each bind. Rows are reused through MenuViewHolder tags. The context
 * must be an Activity for the inflate cast.
 */
package com.calsazo.education.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import com.calsazo.education.R;

public final class MenuAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
    final MenuPopupWindow owner;
    private ArrayList<String> labels;
    private ArrayList<Integer> icons;



    MenuAdapter(MenuPopupWindow menuPopupWindow,ArrayList labels, ArrayList icons){
        this.labels = new ArrayList();
        this.icons = new ArrayList();
        this.owner = menuPopupWindow;
        this.labels = labels;
        this.icons = icons;
    }

    /**
     * Swaps the list that the row count and labels come from. Callers notify the adapter
     * afterwards.
     */
    public final void setLabels(ArrayList<String> labels){
        this.labels = labels;
    }
    public final int getCount()
    {
        return this.labels.size();
    }

    public final Object getItem(int position)
    {
        return this.labels.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        MenuViewHolder convertViewHolder;
        int[] colorList = { -7829368, Color.BLACK };

        if (convertView == null) {
            convertViewHolder = new MenuViewHolder(this.owner);
            convertView = ((Activity)this.owner.context).getLayoutInflater().inflate(R.layout.result_popup, null);
            convertViewHolder.label = ((TextView)convertView.findViewById(R.id.action_tv));
            convertViewHolder.icon = ((ImageView)convertView.findViewById(R.id.action_iv));
            convertViewHolder.badge = ((TextView)convertView.findViewById(R.id.tip_red_number));
            convertViewHolder.dot = ((ImageView)convertView.findViewById(R.id.tip_red_dot));
            convertView.setTag(convertViewHolder);
        }
        else {
            convertViewHolder = (MenuViewHolder)convertView.getTag();
        }
        convertViewHolder.label.setText((CharSequence)this.labels.get(position));

        // Icons are matched to labels by position and may be fewer. With three labels and two
        // icons, the third row hides its icon and the icon takes no space. A null entry keeps the
        // icon visible without setting its background.
        if(this.icons.size() >= position + 1){
            convertViewHolder.icon.setVisibility(View.VISIBLE);
            if(this.icons.get(position)!= null){
                convertViewHolder.icon.setBackgroundResource(this.icons.get(position).intValue());
            }
        }
        else {
            convertViewHolder.icon.setVisibility(View.GONE);
        }
        // Hidden first on every bind because a reused row may still show the previous row's badge.
        // A count of zero or less stays hidden.
        convertViewHolder.badge.setVisibility(View.GONE);
        if((this.owner.badgeCounts != null) && (this.owner.badgeCounts.containsKey(position))){
            int count = this.owner.badgeCounts.get(position).intValue();
            if(count > 0){
                convertViewHolder.badge.setVisibility(View.VISIBLE);
                convertViewHolder.badge.setText(String.valueOf(count));
            }
        }

        // Reset the same way. A dot shows only when the flag stored for this position is true.
        convertViewHolder.dot.setVisibility(View.GONE);
        if((this.owner.dotVisible != null) && (this.owner.dotVisible.containsKey(Integer.valueOf(position))) && (this.owner.dotVisible.get(Integer.valueOf(position)).booleanValue())){
            convertViewHolder.dot.setVisibility(View.VISIBLE);
        }
        // The menu label color is set only on the first row, and only when the popup's
        // selectedIndex is 1.
        if ((this.owner.selectedIndex == 1) && (position == 0)) {
            convertViewHolder.label.setTextColor(this.owner.context.getResources().getColor(R.color.menu_label_text));
        }


        return convertView;
    }

    /**
     * The list's item listener is this adapter, so taps reach the caller only through this relay.
     */
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (this.owner.listener != null)
            this.owner.listener.onItemClick(parent, view, position, id);
    }
}
