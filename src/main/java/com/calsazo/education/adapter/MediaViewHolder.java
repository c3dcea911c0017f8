/*
 * Caches the row views that MediaListAdapter finds once per inflated row and keeps as the row's
 * tag.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * @brief 辅助类   
 */
public final class MediaViewHolder {
    ImageView thumbView;
    TextView titleView;
    TextView rateView;
    TextView typeView;
    View topDivider;
    View bottomDivider;
    final MediaListAdapter adapter;

    public MediaViewHolder(MediaListAdapter adapter) {
        this.adapter = adapter;
    }
}
