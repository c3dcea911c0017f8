package com.calsazo.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.GradeItem;

import java.util.ArrayList;

/**
 * Grid of grade names with one selected grade; a selected position of -1 highlights none. The
 * selection does not redraw by itself: callers refresh with notifyDataSetChanged/Invalidated.
 */
public final class GradeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * -1 highlights no row. Any position outside 0..getCount()-1 does the same, since no row
	 * matches it.
	 */
	private int selectedPosition = -1;
	public ArrayList<GradeItem> items = new ArrayList<GradeItem>();

	public GradeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public final void setData(ArrayList<GradeItem> grades) {
		// Keeps the caller's list, not a copy. Later edits to it show only after another notify.
		items = grades;
		notifyDataSetChanged();
	}

	public final void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public final int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the grid supplies the layout params.
			convertView = inflater.inflate(R.layout.grid_item_grade_name, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.grade_name);
		name.setText(items.get(position).name);
		// Both branches set the colour and the background because recycled views keep the previous
		// row's look. Without the else, old highlights stay on other rows.
		if (position == selectedPosition) {
			name.setTextColor(Color.WHITE);
			convertView.setBackgroundColor(Color.rgb(245, 216, 83));
		} else {
			name.setTextColor(Color.rgb(51, 51, 51));
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
