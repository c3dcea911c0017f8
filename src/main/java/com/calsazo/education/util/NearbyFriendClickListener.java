/*
 * Opens NearbyPeopleActivity from the FriendFooterView's context. That footer sets it on its
 * action layout in setState(2, j) when j is neither 0 nor 1.
 */
package com.calsazo.education.util;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.NearbyPeopleActivity;

//附近的人按钮的点击监听
final class NearbyFriendClickListener implements View.OnClickListener {
	final FriendFooterView footer;

	NearbyFriendClickListener(FriendFooterView friendFooterView) {
		footer = friendFooterView;
	}

	@Override
	public final void onClick(View v) {
		Intent intetnNearbyPeatole = new Intent(footer.context, NearbyPeopleActivity.class);
		footer.context.startActivity(intetnNearbyPeatole);
	}
}
