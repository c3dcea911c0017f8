package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one ranking row.
 */
public final class RankListHolder {

	TextView rankView;
	ImageView avatarView;
	TextView nameView;
	TextView schoolView;
	TextView popularityView;
}
