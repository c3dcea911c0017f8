package com.calsazo.education.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The adapter a courseware list starts with, before any comment list has loaded: it has no rows.
 */
public final class CoursewareInitialAdapter extends BaseAdapter {
    final Context context;

    public CoursewareInitialAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a count of 0 a list never asks for a row, so the recycled view is returned
        // unchanged.
        return convertView;
    }
}
