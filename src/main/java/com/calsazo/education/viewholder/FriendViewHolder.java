package com.calsazo.education.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of an exercise set card in a dynamic row.
 */
public final class FriendViewHolder {
	/**
	 * All nine views start null. The card must assign each one before any field is read.
	 */
	public RelativeLayout container;
	public TextView nameText;
	public TextView numberText;
	public TextView subtitleText;
	public TextView inviteText;
	public TextView actionText;
	public TextView tagText;
	public ImageView avatarImage;
	public ImageView badgeImage;
}
