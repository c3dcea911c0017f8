/*
 * Holds the four text views of one menu grid cell, along with the adapter that made it.
 */
package com.calsazo.education.adapter;

import android.widget.TextView;

public final class MenuGridHolder {

	final MenuGridAdapter adapter;

	public MenuGridHolder(MenuGridAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
	TextView subtitleView;
	TextView detailView;
	TextView extraView;
}
