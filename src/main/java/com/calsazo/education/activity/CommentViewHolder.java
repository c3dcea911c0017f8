/*
 * Caches a comment row's child views, found once when the row is inflated, so CommentAdapter can
 * rebind recycled rows without looking them up again.
 */
package com.calsazo.education.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CommentViewHolder
{
	ImageView avatarView;
	ImageView badgeView;
	LinearLayout deleteContainer;
	TextView nicknameView;
	TextView contentView;
	ImageView genderIcon;
	TextView timeView;
	final CommentAdapter adapter;

	CommentViewHolder(CommentAdapter adapter)
	{
		this.adapter = adapter;
	}
}
