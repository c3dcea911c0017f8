/*
 * API callback for up-voting a dynamic. On success it blocks further up-votes and raises the
 * stored count by one. It then shows the new count and the done icon. A failure leaves both the
 * model and the views unchanged.
 */
package com.calsazo.education.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.DynamicTeacherDetailMo;

final class UpVoteCallback
  implements ApiListener
{
	final DynamicTeacherDetailActivity activity;
	final DynamicTeacherDetailMo dynamicDetail;
	final TextView upVoteCountView;
	final ImageView upVoteIconView;

	UpVoteCallback(DynamicTeacherDetailActivity activity, DynamicTeacherDetailMo dynamicDetail, TextView upVoteCountView, ImageView upVoteIconView)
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
		this.dynamicDetail.canUpVote = false;
		int count = 0;
		// A null count starts from zero, so the first vote shows 1, and a stored 5 becomes 6.
		if (this.dynamicDetail.countUpVote != null)
			count = this.dynamicDetail.countUpVote.intValue();
		count++;
		this.dynamicDetail.countUpVote = Integer.valueOf(count);
		this.upVoteCountView.setText(String.valueOf(count));
		this.upVoteIconView.setImageResource(R.drawable.upvote_icon_done);
	}
}
