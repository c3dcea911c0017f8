package com.calsazo.education.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of a student card in a dynamic row.
 */
public final class InviteViewHolder {
	/**
	 * Like ContactViewHolder, but with badgeImage and arrowImage, and without iconImage,
	 * numberText or statusIcon.
	 */
	public RelativeLayout headerLayout;
	public RelativeLayout bodyLayout;
	public ImageView avatarImage;
	public ImageView badgeImage;
	public TextView nameText;
	public ImageView arrowImage;
	public TextView statusText;
	public RelativeLayout footerLayout;
	public TextView titleText;
	public TextView subtitleText;
	public TextView detailText;
}
