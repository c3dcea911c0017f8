/*
 * Caches the name text and its container of a subject row for OptionListAdapter.
 */
package com.calsazo.education.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class SubjectViewHolder {

    TextView name;
    RelativeLayout container;

}
