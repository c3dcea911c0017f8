/*
 * Groups the views of one comment row so SpecialCommentAdapter can fill them after a single
 * lookup, and keeps the adapter that created it.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class SpecialCommentViewHolder {
	public ImageView avatar;
	public TextView nickname;
	public TextView content;
	public ImageView genderIcon;
	public TextView time;
	
	final SpecialCommentAdapter adapter;
	
	public SpecialCommentViewHolder(SpecialCommentAdapter specialCommentAdapter) {
		this.adapter = specialCommentAdapter;
	}
}
