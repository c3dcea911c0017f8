package com.calsazo.education.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.widget.NoScrollGirdView;

/**
 * Caches the views of a recommended special row in the learning circle.
 */
public final class ExpandableItemViewHolder {
	/**
	 * Only this holder keeps the row's top-level view. The other holders cache child views alone,
	 * and every field starts null.
	 */
	public View rootView;
	public RelativeLayout headerLayout;
	public ImageView avatarImage;
	public NoScrollGirdView photoGrid;
	public TextView titleText;
	public LinearLayout detailLayout;
	public TextView detailText;
	public LinearLayout extraLayout;
	public TextView extraText;
	public LinearLayout actionLayout;
	public TextView actionText;
	public ImageView actionIcon;
	public RelativeLayout footerLayout;
}
