package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one exercise-set row of AudioExerciseAdapter, looked up once per inflated row.
 */
final class AudioExerciseViewHolder {
    final AudioExerciseAdapter adapter;
    LinearLayout container;
    View leftLine;
    RelativeLayout contentLayout;
    View rightLine;
    TextView teacherName;
    TextView typeText;
    ImageView avatar;
    TextView title;
    TextView commentCount;
    View divider;

    /**
     * Only the adapter is set here; every view field stays null until it is assigned.
     */
    AudioExerciseViewHolder(AudioExerciseAdapter adapter) {
        this.adapter = adapter;
    }
}
