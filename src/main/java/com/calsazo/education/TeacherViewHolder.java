/*
 * Holds the name text, action button and divider views of one teacher row in
 * SearchTeacherActivity.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 老师条目
 */
public final class TeacherViewHolder {
    public TextView nameView;
    public Button actionButton;
    public View divider;

    final SearchTeacherActivity activity;

    public TeacherViewHolder(SearchTeacherActivity activity) {
        this.activity = activity;
    }
}
