/*
 * Click handler that opens EnterCircleActivityNew for the FriendFooterView prompt shown by
 * setState(2, 0).
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calsazo.education.EnterCircleActivityNew;

//进入圈子按钮的点击监听
final class EnterCircleFromFriendClickListener implements View.OnClickListener {
	final FriendFooterView footer;

	EnterCircleFromFriendClickListener(FriendFooterView friendFooterView) {
		footer = friendFooterView;
	}

	@Override
	public final void onClick(View v) {
		Intent intentEnterCircle = new Intent(footer.context, EnterCircleActivityNew.class);
		// The cast needs the footer's context to be an Activity; otherwise the click throws
		// ClassCastException.
		Activity activity = (Activity) footer.context;
		activity.startActivity(intentEnterCircle);
	}
}
