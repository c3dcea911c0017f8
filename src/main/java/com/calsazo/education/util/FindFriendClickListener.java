/*
 * Delegates to FindFriendActivity.start with the footer's context. FriendFooterView wires it in
 * setState(2, j) when j is neither 0 nor 1.
 */
package com.calsazo.education.util;

import android.view.View;

import com.calsazo.education.FindFriendActivity;

//发现新朋友按钮的点击监听
final class FindFriendClickListener implements View.OnClickListener {
	final FriendFooterView footer;

	FindFriendClickListener(FriendFooterView friendFooterView) {
		footer = friendFooterView;
	}

	@Override
	public final void onClick(View v) {
		FindFriendActivity.start(footer.context);
	}
}
