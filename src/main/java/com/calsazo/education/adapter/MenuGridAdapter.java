/*
 * Gives a grid of six menu cells from item_menu_grid_layout with no data behind it, so getItem
 * returns null and every id is 0.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsazo.education.R;

public final class MenuGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	public MenuGridAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return 6;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuGridHolder holder = null;
		// On first inflation the views are looked up into a holder, but nothing is written into
		// them. The holder is not read back when a cell is recycled, so each cell shows what the
		// layout itself holds.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_menu_grid_layout, null);
			holder = new MenuGridHolder(this);
			convertView.setTag(holder);

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.detailView = (TextView) convertView.findViewById(R.id.tv_detail);
			holder.extraView = (TextView) convertView.findViewById(R.id.tv_extra);

		}
		return convertView;
	}

}
