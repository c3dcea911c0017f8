package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsazo.education.R;

import java.util.ArrayList;

/**
 * Grid of names (grades, stages, subjects). The list is read live, so a caller that changes it
 * refreshes with notifyDataSetChanged.
 */
public final class GradeNameAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<String> names;

    /**
     * names must not be null: getCount calls size() on it with no check.
     */
    public GradeNameAdapter(Context context, ArrayList<String> names) {
        this.inflater = LayoutInflater.from(context);
        // Stored by reference, so the grid reads whatever the caller's list holds at draw time.
        this.names = names;
    }

    @Override
    public final int getCount() {
        return names.size();
    }

    @Override
    public final Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as is; only its text is rebound.
            convertView = inflater.inflate(R.layout.grid_item_grade_name, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.grade_name);
        name.setText(names.get(position));
        return convertView;
    }
}
