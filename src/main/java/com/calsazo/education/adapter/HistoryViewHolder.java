/*
 * Holds the views of one history row, found once in HistoryCursorAdapter.newView. Besides showing
 * text, statusView carries as its tag the Bundle of ids that the click listeners read.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HistoryViewHolder {
	final HistoryCursorAdapter adapter;

	public HistoryViewHolder(HistoryCursorAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView timeView;
	public TextView classNameView;
	public TextView noAnswerView;
	public TextView statusView;
	public ImageView imageView;
	public ImageView audioIconView;
	public View animatedView;

	public LinearLayout selectLayout;
	public ImageView selectIcon;
	public TextView reasonView;
}
