package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one video row, kept in the row's tag by VideoCursorAdapter.newView.
 */
final class VideoViewHolder {
    /**
     * Fixed to the adapter that created the holder. The view fields are filled in after
     * construction.
     */
    final VideoCursorAdapter adapter;
    RelativeLayout container;
    ImageView thumbnail;
    TextView playIcon;
    TextView title;
    TextView duration;
    TextView description;
    TextView commentCount;
    LinearLayout commentContainer;

    VideoViewHolder(VideoCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
