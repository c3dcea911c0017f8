/*
 * Grid adapter for ShareDialog that pairs each label with the icon drawable at the same index. It
 * inflates one grid_item_share cell per position using the dialog's inflater.
 */
package com.calsazo.education.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.R;

import java.util.List;

public final class ShareAdapter extends BaseAdapter {
    private List<String> labels;
    private List<Integer> icons;
    final ShareDialog owner;

    public ShareAdapter(ShareDialog owner, List labels, List icons) {
        super();
        this.owner = owner;
        this.labels = labels;
        this.icons = icons;
    }

    public final int getCount() {
        // The count comes from the icon list alone, so labels must have at least as many entries,
        // or List.get throws for the higher positions.
        return this.icons.size();
    }

    public final Object getItem(int position) {
        // Returns the position itself rather than a share entry; getItemId likewise returns the
        // position.
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused. owner.inflater must
        // already be set; ShareDialog.onCreate sets it before creating this adapter.
        RelativeLayout layout = (RelativeLayout)this.owner.inflater
                .inflate(R.layout.grid_item_share, null);
        TextView textView = (TextView)layout.findViewById(R.id.tv_share_label);
        textView.setText((CharSequence)this.labels.get(position));
        ImageView imageView = (ImageView)layout.findViewById(R.id.iv_share_icon);
        imageView.setImageResource(this.icons.get(position).intValue());
        return layout;
    }
}
