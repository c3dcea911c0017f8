/*
 * Long-click handler for comment rows that does nothing and returns false, so the long click is
 * not consumed.
 */
package com.calsazo.education.activity;

import android.view.View;

final class CommentLongClickListener
  implements View.OnLongClickListener
{
	final CommentAdapter adapter;

	CommentLongClickListener(CommentAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View view)
	{
		return false;
	}
}
