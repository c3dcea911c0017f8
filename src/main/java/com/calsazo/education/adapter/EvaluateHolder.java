/*
 * Holds the rating bar and the content, name and time views of one plain evaluation row, along
 * with the adapter that made it.
 */
package com.calsazo.education.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

public final class EvaluateHolder {

	final EvaluateAdapter adapter;

	public EvaluateHolder(EvaluateAdapter adapter) {
		this.adapter = adapter;
	}

	RatingBar ratingBar;
	TextView contentView;
	TextView nameView;
	TextView timeView;
}
