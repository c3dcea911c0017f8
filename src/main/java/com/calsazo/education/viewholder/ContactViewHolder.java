package com.calsazo.education.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of a teacher card in a dynamic row.
 */
public final class ContactViewHolder {
	/**
	 * Every field starts null. A row must assign each view it later reads, or that read gives
	 * null.
	 */
	public RelativeLayout headerLayout;
	public RelativeLayout bodyLayout;
	public ImageView avatarImage;
	public TextView nameText;
	public ImageView iconImage;
	public TextView numberText;
	public ImageView statusIcon;
	public TextView statusText;
	public RelativeLayout footerLayout;
	public TextView titleText;
	public TextView subtitleText;
	public TextView detailText;
}
