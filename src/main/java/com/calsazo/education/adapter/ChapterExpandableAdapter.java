/*
 * Feeds a two-level expandable list of chapters: groups come from a private copy of the list given
 * to setGroups, and each group's sub-chapters come from a map keyed by group position that
 * setChildren fills one group at a time. Neither setter refreshes the list, so the caller has to
 * call notifyDataSetChanged after them; clear2 empties everything and refreshes by itself. Group
 * rows show an arrow pointing down when expanded and right when collapsed, and hide their bottom
 * divider while expanded with at least one child.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.ChapterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ChapterExpandableAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Owned copy: setGroups copies into it, so later changes to the caller's list do not show
	 * here.
	 */
	private ArrayList<ChapterItem> groups = new ArrayList<ChapterItem>();
	/**
	 * Child lists are kept by reference, keyed by group position; a group with no entry has zero
	 * children.
	 */
	private HashMap<Integer, ArrayList<ChapterItem>> childrenByGroup = new HashMap<Integer, ArrayList<ChapterItem>>();
	private Context context = null;

	public ChapterExpandableAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public final void setGroups(ArrayList<ChapterItem> groups) {
		// Clearing first makes this a full replacement rather than an append.
		this.groups.clear();
		this.groups.addAll(groups);
	}

	public final void setChildren(int groupPosition, ArrayList<ChapterItem> children) {
		// Replaces any list stored for this group; storing null counts as zero children in
		// getChildrenCount.
		childrenByGroup.remove(groupPosition);
		childrenByGroup.put(groupPosition, children);
	}

	/**
	 * 清楚所有数据
	 */
	public final void clear2() {
		// Each child list is emptied before the map is dropped, so callers still holding those
		// lists see them cleared too.
		Iterator<?> iter = childrenByGroup.entrySet().iterator();
		while(iter.hasNext()) {
			@SuppressWarnings("unchecked")
			HashMap.Entry<Integer, ArrayList<ChapterItem>> entry = (HashMap.Entry<Integer, ArrayList<ChapterItem>>) iter.next();
			if(entry.getValue() != null) {
				entry.getValue().clear();
			}
		}

		childrenByGroup.clear();

		groups.clear();

		// Refreshes so the list view drops rows it drew from the old data.
		notifyDataSetChanged();
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// A group with no entry gives null instead of throwing.
		if(childrenByGroup.get(groupPosition) != null) {
			return childrenByGroup.get(groupPosition).get(childPosition);
		} else {
			return null;
		}
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so the same id repeats across groups.
		return childPosition;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		if(childrenByGroup.get(groupPosition) != null) {
			return childrenByGroup.get(groupPosition).size();
		} else {
			return 0;
		}
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
	                         View convertView, ViewGroup parent) {
		ChapterChildViewHolder holder = null;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_chapter_child, null);
			holder = new ChapterChildViewHolder();
			holder.label = (TextView)convertView.findViewById(R.id.tv_section);
			convertView.setTag(holder);
		} else {
			holder = (ChapterChildViewHolder)convertView.getTag();
		}

		// No null check: the list asks for child views only up to getChildrenCount, which is 0 for
		// a group with no entry.
		ChapterItem item = childrenByGroup.get(groupPosition).get(childPosition);
		holder.label.setText(item.chapter);
		return convertView;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
	                         ViewGroup parent) {
		ChapterGroupViewHolder holder = null;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_chapter_group, null);
			holder = new ChapterGroupViewHolder();
			holder.topDivider = convertView.findViewById(R.id.view_top_divider);
			holder.title = (TextView)convertView.findViewById(R.id.text_chapter_name);
			holder.arrow = (ImageView)convertView.findViewById(R.id.image_arrow);
			holder.bottomDivider = convertView.findViewById(R.id.view_bottom_divider);
			convertView.setTag(holder);
		} else {
			holder = (ChapterGroupViewHolder)convertView.getTag();
		}

		// The bottom divider shows under collapsed groups and under open groups with no children,
		// and is hidden only when children appear below.
		if(isExpanded && childrenByGroup.get(groupPosition) != null
				&& childrenByGroup.get(groupPosition).size() > 0) {
			holder.bottomDivider.setVisibility(View.GONE);
		} else {
			holder.bottomDivider.setVisibility(View.VISIBLE);
		}

		// The first group gets no top divider, so none draws above the list's first row.
		if(groupPosition != 0) {
			holder.topDivider.setVisibility(View.VISIBLE);
		} else {
			holder.topDivider.setVisibility(View.GONE);
		}

		ChapterItem item = groups.get(groupPosition);
		holder.title.setText(item.chapter);
		// Both branches set the arrow, so a recycled row never keeps the arrow of the group it
		// showed before.
		if(isExpanded) {
			holder.arrow.setBackgroundResource(R.drawable.list_arrow_down);
		} else {
			holder.arrow.setBackgroundResource(R.drawable.list_arrow_right);
		}
		return convertView;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public final boolean hasStableIds() {
		// The ids reported are the positions returned by getGroupId and getChildId.
		return true;
	}

}
