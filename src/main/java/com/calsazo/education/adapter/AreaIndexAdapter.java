/*
 * Shows a flat list of area items grouped by the first letter of each item's sortLetters, with a
 * letter header only on the first row of each group. getView gets the row's letter code from
 * getSectionForPosition, then asks getPositionForSection for the first row with that letter; the
 * two agree only at a group's first row. Rows of one letter get a single header only when they sit
 * together, since a later run of the same letter finds an earlier first match. setAreaItems swaps
 * the backing list and refreshes the view.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.AreaMode;

import java.util.ArrayList;

public final class AreaIndexAdapter extends BaseAdapter implements SectionIndexer {

	private Context context = null;
	/**
	 * Backing list, held by reference; the constructor replaces this initial empty list with the
	 * caller's list.
	 */
	private ArrayList<AreaMode.AreaItem> areaItems = new ArrayList<>();
	private LayoutInflater inflater = null;

	public AreaIndexAdapter(Context context, ArrayList<AreaMode.AreaItem> areaItems) {
		this.context = context;
		this.areaItems = areaItems;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so setAreaItems(null) leaves an empty list view.
		return areaItems != null ? areaItems.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return areaItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder holder = null;
		// A fresh row has its child views looked up once and stored in its tag; recycled rows
		// reuse them.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_area_index, null);
			holder = new AreaViewHolder();
			holder.sectionDivider = convertView.findViewById(R.id.blank_view);
			holder.sectionHeader = (RelativeLayout) convertView.findViewById(R.id.relativelayout_header);
			holder.sectionLetter = (TextView) convertView.findViewById(R.id.text_header_letter);
			holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
			holder.itemDivider = convertView.findViewById(R.id.line_bottom);
			convertView.setTag(holder);
		} else {
			holder = (AreaViewHolder) convertView.getTag();
		}

		AreaMode.AreaItem item = areaItems.get(position);
		// The section is the char code of the first letter; e.g. for sortLetters "A", "A", "B",
		// row 1 gets 65, getPositionForSection(65) returns 0, so row 1 hides its header, while row
		// 2 gets 66, finds itself first and shows "B".
		int section = getSectionForPosition(position);
		// first item of a letter group shows the letter header
		if(position == getPositionForSection(section)) {
			holder.sectionHeader.setVisibility(View.VISIBLE);
			holder.sectionDivider.setVisibility(View.VISIBLE);
			// Shows the whole sortLetters string, not only its first char.
			holder.sectionLetter.setText(item.sortLetters);
		} else {
			// GONE rather than INVISIBLE, so a recycled row that once showed a header takes no
			// space for it.
			holder.sectionHeader.setVisibility(View.GONE);
			holder.sectionDivider.setVisibility(View.GONE);
		}
		holder.nameText.setText(item.name);

		return convertView;
	}

	@Override
	public final Object[] getSections() {
		// Returns no section objects; getView relies only on the two lookup methods.
		return new Object[0];
	}

	@Override
	public final int getPositionForSection(int sectionIndex) {
		// Scans from the top on every call, so each getView costs a pass over the list; the first
		// item whose upper-cased first letter equals sectionIndex as a char code wins.
		for (int i = 0; i < getCount(); i++) {
			AreaMode.AreaItem areaItem = areaItems.get(i);
			char firstChar = areaItem.sortLetters.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		// -1 when no item starts with that letter, including an empty list.
		return -1;
	}

	@Override
	public final int getSectionForPosition(int position) {
		// Returns the first char as stored, without upper-casing, widened to its char code.
		return areaItems.get(position).sortLetters.charAt(0);
	}

	/**
	 * Clears the old list, when it is not the new one, before swapping in the new one, so a caller still holding the previous
	 * list sees it emptied. The new list is kept by reference. Passing null makes getCount return
	 * 0.
	 */
	public final void setAreaItems(ArrayList<AreaMode.AreaItem> areaItems) {
		if (this.areaItems != null && this.areaItems != areaItems) {
			this.areaItems.clear();
		}
		this.areaItems = areaItems;
		// Makes the list view query getCount and getView again for the new data.
		notifyDataSetChanged();
	}

}
