/*
 * Holds the number, content and good-mark views of one exercise row, and is stored as the row's
 * tag.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ExercisesListViewHolder {
    TextView numberText;
    TextView contentText;
    ImageView goodMark;
    final ExercisesListAdapter adapter;

    ExercisesListViewHolder(ExercisesListAdapter adap) {
        adapter = adap;
    }
}
