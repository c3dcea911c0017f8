/*
 * Holds the cover, badge and update-time views of one collection row, so
 * MyCollectionAdapter.getView can reuse them through the row's tag.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CollectionViewHolder {
	final MyCollectionAdapter adapter;

	CollectionViewHolder(MyCollectionAdapter adapter) {
		this.adapter = adapter;
	}

	TextView timeView;
	ImageView coverView;
	ImageView badgeView;

}
