/*
 * Click handler for a comment's delete button. It passes the adapter's activity, the comment's id
 * and the row position to the detail activity's static confirmRemoveMessage. The comment and
 * position are the ones captured when the row was bound.
 */
package com.calsazo.education.activity;

import android.view.View;

import com.calsazo.education.model.DynamicTeacherMessageMo;

final class DeleteCommentClickListener
  implements View.OnClickListener
{
	final CommentAdapter adapter;
	final DynamicTeacherMessageMo comment;
	final int position;

	DeleteCommentClickListener(CommentAdapter adapter, DynamicTeacherMessageMo comment, int position)
	{
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		DynamicTeacherDetailActivity.confirmRemoveMessage(this.adapter.activity, this.comment.id, this.position);
	}
}
