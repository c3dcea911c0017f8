/*
 * Caches the six child views of an interaction study list row, so InteractionStudyListAdapter
 * looks them up only when it inflates a new row; it also keeps a reference to that adapter.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class StudyListViewHolder
{
    public StudyListViewHolder(
            InteractionStudyListAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    ImageView avatar;
    TextView timeText;
    TextView nameText;
    TextView offerTypeText;
    TextView offerDescText;
    TextView unreadCountText;
    final InteractionStudyListAdapter outerAdapter;
}
