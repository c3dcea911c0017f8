package com.calsazo.education.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the header views of a dynamic row: title, content line, time and the delete control.
 */
public final class SectionViewHolder {
	/**
	 * Public fields, each null until a caller assigns it.
	 */
	public TextView titleText;
	public TextView countText;
	public TextView moreText;
	public LinearLayout rootLayout;
}
