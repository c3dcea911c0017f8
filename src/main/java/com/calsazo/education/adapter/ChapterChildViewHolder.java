/*
 * Caches the label of a chapter child row so recycled rows skip findViewById.
 */
package com.calsazo.education.adapter;

import android.widget.TextView;

final class ChapterChildViewHolder {

	TextView label;
}
