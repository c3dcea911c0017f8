package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsazo.education.R;

import java.util.ArrayList;

/**
 * Grid of subject icons; each item is a drawable resource id.
 */
public final class SubjectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Raw list: each item must be an Integer resource id, or getView throws ClassCastException.
     */
    private ArrayList icons;

    public SubjectAdapter(Context context, ArrayList icons) {
        this.inflater = LayoutInflater.from(context);
        this.icons = icons;
    }

    /**
     * Swaps the list reference only; the caller refreshes with notifyDataSetChanged.
     */
    public final void setData(ArrayList icons) {
        this.icons = icons;
    }

    @Override
    public final int getCount() {
        // A null list shows an empty grid.
        return icons == null ? 0 : icons.size();
    }

    @Override
    public final Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as is. The image is set on every bind, so no reset is
            // needed.
            convertView = inflater.inflate(R.layout.grid_item_subject_icon, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.subject_icon);
        // Unboxing a null item throws NullPointerException.
        icon.setImageResource((Integer) icons.get(position));
        return convertView;
    }
}
