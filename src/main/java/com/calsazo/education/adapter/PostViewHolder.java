/*
 * Caches the seven child views of one post or reply row. They are created in
 * PostCursorAdapter.newView and stored as the row's tag, and a field stays null when the inflated
 * layout lacks its id.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class PostViewHolder {
	final PostCursorAdapter adapter;

	public PostViewHolder(PostCursorAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView avatarView;
	public TextView nameView;
	public TextView replyView;
	public TextView textView;
	public ImageView imageView;
	public TextView tagView;
	public TextView timeView;

}
