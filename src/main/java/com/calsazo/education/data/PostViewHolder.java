/*
 * Caches the child views of one question list item, so that PostListAdapter.newView looks each
 * view up once and bindView reuses them through the view's tag. It holds one group of views for
 * top rows and another for normal rows.
 */
package com.calsazo.education.data;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PostViewHolder {

	/**
	 * The adapter that created this holder.
	 */
	final PostListAdapter owner;

	/**
	 * Footer, top label and title views, used when top_type is 1 to 3.
	 */
	RelativeLayout footerLayout;
	LinearLayout topLayout;
	TextView topTypeLabel;
	TextView titleText;

	/**
	 * Views for normal question rows, used when top_type is 0.
	 */
	RelativeLayout normalLayout;
	ImageView avatarImage;
	TextView authorName;
	TextView timeText;
	TextView gradeSubjectText;
	TextView contentText;
	TextView scoreText;
	ImageView contentImage;
	TextView replyCountText;
	TextView answerStatusText;

	PostViewHolder(PostListAdapter owner) {
		this.owner = owner;
	}
}
