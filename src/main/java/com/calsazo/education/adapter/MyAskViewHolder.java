/*
 * Caches the eight child views of one asked-question row. They are found once in
 * MyAskCursorAdapter.newView and filled on each bindView, so rebinding a recycled row avoids
 * repeated lookups.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MyAskViewHolder {
	final MyAskCursorAdapter adapter;

	MyAskViewHolder(MyAskCursorAdapter adapter) {
		this.adapter = adapter;
	}

	RelativeLayout containerView;
	TextView subjectView;
	ImageView classIcon;
	TextView timeView;
	TextView contentView;
	TextView scoreView;
	ImageView imageView;
	TextView statusView;
}
