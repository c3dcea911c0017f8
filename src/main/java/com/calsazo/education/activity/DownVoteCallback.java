/*
 * API callback for withdrawing an up-vote on a dynamic. On success it makes up-voting possible
 * again and lowers the stored count by one. It then shows the new count and the normal up-vote
 * icon. A failure leaves both the model and the views unchanged.
 */
package com.calsazo.education.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.DynamicTeacherDetailMo;

final class DownVoteCallback
  implements ApiListener
{
	final DynamicTeacherDetailActivity activity;
	final DynamicTeacherDetailMo dynamicDetail;
	final TextView upVoteCountView;
	final ImageView upVoteIconView;

	DownVoteCallback(DynamicTeacherDetailActivity activity, DynamicTeacherDetailMo dynamicDetail, TextView upVoteCountView, ImageView upVoteIconView)
	{
		this.activity = activity;
		this.dynamicDetail = dynamicDetail;
		this.upVoteCountView = upVoteCountView;
		this.upVoteIconView = upVoteIconView;
	}

	@Override
	public final void onFailure(Object result)
	{
	}

	@Override
	public final void onSuccess(Object result)
	{
		this.dynamicDetail.canUpVote = true;
		int count;
		// A null count is read as zero before the decrement. A stored 5 becomes 4, and that value
		// is written both to the model and to the count text.
		if (this.dynamicDetail.countUpVote != null)
			count = this.dynamicDetail.countUpVote.intValue();
		else
			count = 0;
		count--;
		this.dynamicDetail.countUpVote = Integer.valueOf(count);
		this.upVoteCountView.setText(String.valueOf(count));
		this.upVoteIconView.setImageResource(R.drawable.upvote_icon_normal);
	}
}
