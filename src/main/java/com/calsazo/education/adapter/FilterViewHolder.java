/*
 * Caches the text and check views of a drop-down row for CircleSubjectAdapter.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FilterViewHolder {
    TextView text;
	ImageView check;

}
