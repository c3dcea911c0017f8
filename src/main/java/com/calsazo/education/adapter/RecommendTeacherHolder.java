package com.calsazo.education.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one recommended-teacher row.
 */
final class RecommendTeacherHolder {

	/**
	 * The adapter the row belongs to. It is fixed, while the view fields are assigned later.
	 */
	final RecommendTeacherAdapter outer;

	TextView rankView;
	TextView nickView;
	TextView subjectView;
	TextView gradeView;
	TextView followedNumView;
	ImageView rankIcon;
	ImageView avatarView;
	ImageView orgIcon;
	Button followButton;

	RecommendTeacherHolder(RecommendTeacherAdapter recommendTeacherAdapter) {
		this.outer = recommendTeacherAdapter;
	}

}
