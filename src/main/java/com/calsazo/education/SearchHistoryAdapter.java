/*
 * List adapter over an array of past search strings for SearchTeacherActivity. Each row shows one
 * string with its own click listener, and only the last row shows the divider and the clear
 * button.
 */
package com.calsazo.education;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

/**
 * 历史列表适配器
 */
public final class SearchHistoryAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 历史查询数据
	 */
	String[] items;
	/**
	 * Passed to each new TeacherViewHolder.
	 */
	final SearchTeacherActivity activity;

	public SearchHistoryAdapter(SearchTeacherActivity activity,Context context, String[] array) {
		this.activity = activity;
		this.context = context;
		items = array;
	}

	/**
	 * Replaces items with an empty array but does not notify the list; notifyDataSetChanged has to
	 * follow for the rows to disappear.
	 */
	public final void clear() {
		items = new String[0];
	}

	@Override
	public final int getCount() {
		return items.length;
	}

	@Override
	public final Object getItem(int position) {
		return items[position];
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the array is replaced.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TeacherViewHolder holder;
		// A row is inflated only when no recycled view is supplied; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			holder = new TeacherViewHolder(activity);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.search_history_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.search_history_name_text);
			holder.divider = convertView.findViewById(R.id.search_history_divider);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.search_history_clear);
			convertView.setTag(holder);
		} else {
			holder = (TeacherViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items[position]);
		// A fresh listener is set on every bind so a recycled row reports its current position,
		// not the one it was created for.
		holder.nameView.setOnClickListener(new HistoryItemClickListener(this,position));

		// With 3 items only position 2 shows the divider and clear button; the else branch hides
		// them again on recycled rows.
		if (position == items.length - 1) {
			holder.divider.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.GONE);
		}
		// Set on every row, though the button is visible only on the last one.
		holder.actionButton.setOnClickListener(new ClearHistoryClickListener(this));
		return convertView;
	}
}
