/*
 * Holds the avatar, name, price, evaluation count, gender and follow views of one
 * BdExerciseBookAdapter row, along with a reference to that adapter.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ExerciseBookHolder {

	final BdExerciseBookAdapter adapter;

	ExerciseBookHolder(BdExerciseBookAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatarView;
	ImageView starView;
	TextView nicknameView;
	TextView nameView;
	TextView priceView;

	TextView badView;
	TextView midView;
	TextView goodView;

	LinearLayout goodLayout;
	LinearLayout midLayout;
	LinearLayout badLayout;

	TextView noCommentView;
	ImageView genderView;
	TextView followView;

	View commentContainer;
}
