/*
 * Lists collected items from a caller-supplied ArrayList, showing each item's cover, an offline
 * badge for status 0 or 1, and optionally its update time. Each cover gets a
 * CollectionItemClickListener bound to that item and position. For an offline item, that listener
 * records selectedPosition, and its confirm dialog starts an uncollect request that reports back
 * to this adapter as ApiListener. A successful reply removes the recorded row and redraws the
 * list.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.BaseModel;
import com.calsazo.education.model.MyCollectionModel.MyCollectionModelItem;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.TimeFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class MyCollectionAdapter extends BaseAdapter implements ApiListener {

	private ArrayList<MyCollectionModelItem> items;
	private LayoutInflater inflater = null;

	Context context;
	private boolean isLoggedIn = false;
	/**
	 * Row chosen for removal. CollectionItemClickListener writes it and onSuccess consumes it.
	 */
	int selectedPosition;

	private boolean showUpdateTime = true;

	public MyCollectionAdapter(Context context, ArrayList<MyCollectionModelItem> items, boolean showUpdateTime) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.isLoggedIn = CommonUtils.isLoggedIn(this.context);
		// The list is kept by reference, so removals in onSuccess change the caller's list, and
		// getItems returns that same list.
		this.items = items;
		this.showUpdateTime = showUpdateTime;
	}

	public final ArrayList<MyCollectionModelItem> getItems() {
		this.isLoggedIn = CommonUtils.isLoggedIn(this.context);
		return this.items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CollectionViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_item_my_collection, null);
			holder = new CollectionViewHolder(this);
			holder.coverView = (ImageView) convertView.findViewById(R.id.img_albumcover);
			holder.timeView = (TextView) convertView.findViewById(R.id.album_update_time);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.item_collect_hot);
            convertView.setTag(holder);
		} else {
			holder = (CollectionViewHolder) convertView.getTag();
		}

		MyCollectionModelItem item = this.items.get(position);

		ImageLoader.getInstance().displayImage(item.title_url, holder.coverView, EDUApplication.options_collection, null);

		// The badge rule matches the click listener: statuses 0 and 1 show the badge and get the
		// offline dialog, and any other status hides it.
		if (item.status != 0 && item.status != 1) {
			holder.badgeView.setVisibility(View.GONE);
		} else {
			holder.badgeView.setVisibility(View.VISIBLE);
		}
		// A fresh listener is set on every bind, because a recycled cover view must point at the
		// item now shown, not the one bound before.
		holder.coverView.setOnClickListener(new CollectionItemClickListener(this, item, position));

		if (this.showUpdateTime) {
			holder.timeView.setText(TimeFormatter.formatChatTime(this.context, item.update_time, 1));
		} else {
			// The time view is only ever hidden, never made visible again; since showUpdateTime is
			// fixed per adapter, every row stays consistent.
			holder.timeView.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public final void onSuccess(Object o) {
		if (o instanceof BaseModel) {
			// Any BaseModel reply counts as success. The recorded row is removed and
			// notifyDataSetChanged redraws the list, so later rows move up by one.
			this.items.remove(this.selectedPosition);
			notifyDataSetChanged();
		}
	}

	@Override
	public final void onFailure(Object o) {
	}
}
