/*
 * Holds the container, icon, title and subtitle views of one card row so they are looked up only
 * once.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CardViewHolder {
	public RelativeLayout container;
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
}
