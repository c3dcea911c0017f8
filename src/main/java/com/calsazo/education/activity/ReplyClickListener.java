/*
 * Prepares the detail activity's comment box to reply to a tapped comment. It clears the text,
 * records the comment's id as replyId and puts the author's nickname in the hint.
 */
package com.calsazo.education.activity;

import android.view.View;
import android.widget.EditText;

import com.calsazo.education.model.DynamicTeacherMessageMo;

final class ReplyClickListener
  implements View.OnClickListener
{
	final CommentAdapter adapter;
	final DynamicTeacherMessageMo comment;

	ReplyClickListener(CommentAdapter adapter, DynamicTeacherMessageMo comment)
	{
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View view)
	{
		// A null comment leaves the input and replyId untouched.
		if (this.comment != null)
		{
			this.adapter.activity.commentInput.setText("");
			this.adapter.activity.replyId = this.comment.id;
			// Both branches set the same hint and caret, whatever the comment type.
			if (this.comment.type == 1)
			{
				this.adapter.activity.commentInput.setHint("回复" + this.comment.author.nickname + ":");
				EditText input = this.adapter.activity.commentInput;
				// The text was just cleared, so the trimmed length is 0 and the caret goes to the
				// start.
				int length = this.adapter.activity.commentInput.getText().toString().trim().length();
				input.setSelection(length);
			}
			else
			{
				this.adapter.activity.commentInput.setHint("回复" + this.comment.author.nickname + ":");
				EditText input = this.adapter.activity.commentInput;
				int length = this.adapter.activity.commentInput.getText().toString().trim().length();
				input.setSelection(length);
			}
		}
	}
}
