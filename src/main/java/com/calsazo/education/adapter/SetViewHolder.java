/*
 * Holds the views of one exercise set row for AudioExerciseAdapter. The view fields are assigned
 * after construction; only the adapter reference is fixed when the holder is built.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SetViewHolder {
    LinearLayout container;
    TextView titleView;
    TextView subtitleView;
    View dividerTop;
    View dividerMiddle;
    TextView statusView;
    TextView timeView;
    RelativeLayout actionLayout;
    View dividerBottom;
    ImageView iconView;
    final AudioExerciseAdapter adapter;

    SetViewHolder(AudioExerciseAdapter adapter) {
        this.adapter = adapter;
    }
}
