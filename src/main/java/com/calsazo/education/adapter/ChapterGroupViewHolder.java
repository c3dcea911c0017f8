/*
 * Caches a chapter group row's title, arrow and two dividers for ChapterExpandableAdapter.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ChapterGroupViewHolder {

	View topDivider;
	TextView title;
	ImageView arrow;
	View bottomDivider;
}
