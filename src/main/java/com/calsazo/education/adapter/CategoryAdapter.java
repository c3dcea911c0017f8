/*
 * Fills a list view with charge category names, using one inflated row per item. setItems replaces
 * or empties the backing list and then notifies the view, which calls getCount and getView. Each
 * row keeps a ChargeCategoryViewHolder as its tag, so recycled views skip the findViewById lookup.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calsazo.education.R;
import com.calsazo.education.model.ChargeCategoriesListModel;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	public CategoryAdapter(final Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Starts empty, so getCount returns 0 until setItems stores a list.
	 */
	private ArrayList<ChargeCategoriesListModel.ChargeCategoryItem> items = new ArrayList<ChargeCategoriesListModel.ChargeCategoryItem>();
	
	public void setItems(final ArrayList<ChargeCategoriesListModel.ChargeCategoryItem> items) {
		// A null or empty argument clears the current list instead of being stored, so the field
		// is never null. The list is held by reference and not copied, so clearing it empties
		// whatever list the caller last passed in.
		if (items != null && items.size() > 0) {
			this.items = items;
		} else {
			this.items.clear();
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return getItemAt(position);
	}
	
	private ChargeCategoriesListModel.ChargeCategoryItem getItemAt(final int position) {
		final ChargeCategoriesListModel.ChargeCategoryItem item = items.get(position);
		return item;
	}

	@Override
	public long getItemId(final int position) {
		// Row ids are just positions.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		ChargeCategoryViewHolder viewHolder;
		View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.listview_item_charge_category, parent, false);
            // The holder constructor sets itself as the view's tag, and the else branch reads that
            // tag back.
            viewHolder = new ChargeCategoryViewHolder(this, v);
        } else {
        	viewHolder = (ChargeCategoryViewHolder) v.getTag();
        }
        if (viewHolder != null) {
        	final ChargeCategoriesListModel.ChargeCategoryItem item = getItemAt(position);
			viewHolder.nameView.setText(item.name);
		}
        return v;
	}

}
