/*
 * Holds the icon, title and subtitle texts, rating bar, count and score views of one rating row,
 * along with the adapter that made it.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class RatingListHolder {

	final RatingListAdapter adapter;

	public RatingListHolder(RatingListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView iconView;

	TextView titleView;
	TextView subtitleView;

	RatingBar ratingBar;
	TextView countView;
	TextView scoreView;
}
