package com.calsazo.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsazo.education.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Single-choice list of the JSON objects of an area (or school) list reply, showing each "name".
 * A selected position of -1 highlights no row.
 */
public class AreaAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
	private int selected = -1;

	public AreaAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/** Replaces the rows with the objects of the array. */
	public final void setData(JSONArray array) {
		items.clear();
		for (int i = 0; i < array.length(); i++) {
			// An element that is not a JSON object is added as null and still counts as a row.
			items.add(array.optJSONObject(i));
		}
		notifyDataSetChanged();
	}

	public final void setSelected(int position) {
		// Any position is accepted; one outside the rows highlights none. The whole list is
		// redrawn so that the previous row loses its highlight.
		selected = position;
		notifyDataSetChanged();
	}

	public final JSONObject getJsonItem(int position) {
		return items.get(position);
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
			convertView = inflater.inflate(R.layout.select_area_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.area_name);
		name.setText(items.get(position).optString("name"));
		// Both branches set both colours, so a recycled row never keeps another row's highlight.
		if (position == selected) {
			convertView.setBackgroundColor(Color.WHITE);
			name.setTextColor(Color.rgb(245, 216, 83));
		} else {
			convertView.setBackgroundColor(Color.rgb(247, 247, 247));
			name.setTextColor(Color.rgb(51, 51, 51));
		}
		return convertView;
	}
}
