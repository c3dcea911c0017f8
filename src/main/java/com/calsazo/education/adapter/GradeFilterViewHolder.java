/*
 * Caches the text and check views of a drop-down row for CircleFilterAdapter.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GradeFilterViewHolder {
    TextView text;
	ImageView check;

}
