/*
 * Handles a tap on a contact's avatar. For an existing friend it opens the friend detail screen.
 * Otherwise it sends a friend request, and the result comes back to the adapter's onResult.
 */
package com.calsazo.education.contacts;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.util.FriendSupportPresenter;

final class FriendClickListener implements View.OnClickListener
{
	final FriendListAdapter adapter;
	final int isFriend;
	final String userId;
	
	FriendClickListener(FriendListAdapter adapter, int isFriend, String userId)
	{
		this.adapter = adapter;
		this.isFriend = isFriend;
		this.userId = userId;
	}
	
	@Override
	public void onClick(View v)
	{
		// 如果已经加好友，跳转到好友详情界面
		final Context context = adapter.context;
		if (isFriend != 0) {
            // The adapter's context must be an Activity for this cast.
            FriendDetailNewActivity.start((Activity) context, userId, 0);
		} else {
			FriendSupportPresenter friendSupportPresenter = new FriendSupportPresenter(context, 1);
			friendSupportPresenter.setCallback(adapter);
			friendSupportPresenter.askQuestion(userId);
		}
	}
}
