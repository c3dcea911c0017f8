package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one row of ExerciseAdapter: the two header rows (followed teachers, bought sets) and the
 * exercise set row with its counts and buy button. Each row shows one of the four sections.
 */
final class ExerciseViewHolder {
    /**
     * Every view field starts null and is assigned after construction, when the row is inflated.
     */
    RelativeLayout rootLayout;
    TextView goodCountText, midCountText, badCountText;
    LinearLayout goodLayout, midLayout, badLayout;
    TextView bottomHintText;
    ImageView iconView;
    TextView titleText;
    TextView buyButton;
    TextView problemNumberText;
    View dividerView;
    RelativeLayout followLayout;
    TextView followIndicatorText;
    TextView teacherChiefText;
    ImageView teacherLogoImage;
    ImageView mastersIcon;
    TextView masterBookNameText;
    RelativeLayout masterLayout;
    TextView masterCountText;
    ImageView masterIcon;
    TextView masterTitleText;
    RelativeLayout bookLayout;
    TextView bookCountText;
    TextView countText;
    ImageView bookIcon;
    TextView emptyText;
    TextView bookTitleText;
    final ExerciseAdapter adapter;

    /**
     * The holder stays tied to this one adapter for its whole life.
     */
    ExerciseViewHolder(ExerciseAdapter adapter) {
        this.adapter = adapter;
    }
}
