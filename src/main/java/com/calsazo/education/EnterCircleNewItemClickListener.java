/*
 * Routes list taps in EnterCircleActivityNew by position: 0 opens OpsActivity, and 1 to 3 open
 * MyPostActivity with isMine set to the position when the user is logged in.
 */
package com.calsazo.education;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.util.UiUtils;

final class EnterCircleNewItemClickListener implements AdapterView.OnItemClickListener {
	final EnterCircleActivityNew activity;

	EnterCircleNewItemClickListener(EnterCircleActivityNew activity) {
		this.activity = activity;
	}

    @Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The menu is closed and onMenuDismissed called before any navigation, so the menu is gone
		// whichever row is chosen.
		if (activity.popupMenu != null) {
			activity.popupMenu.dismiss();
			activity.onMenuDismissed();
		}

		switch (position) {
			case 0:
				Intent intent = new Intent(activity, OpsActivity.class);
				activity.startActivity(intent);
				break;
			case 1:
				// Logged-out taps go to gotoLoginSimpleForResult with request code 100 plus the
				// position, e.g. row 3 uses 103; position 1 also sets is_my_post true, and
				// positions above 3 are ignored.
				boolean isLogin = AppPreferences.isLoggedIn(activity.context);
				if (isLogin) {
					Intent intent1 = new Intent(activity, MyPostActivity.class);
					intent1.putExtra("isMine", 1);
					intent1.putExtra("is_my_post", true);
					activity.startActivity(intent1);
				} else {
					UiUtils.gotoLoginSimpleForResult(activity, false, 101);
				}
				break;
			case 2:
				if (AppPreferences.isLoggedIn(activity.context)) {
					Intent intent2 = new Intent(activity, MyPostActivity.class);
					intent2.putExtra("isMine", 2);
					activity.startActivity(intent2);
				} else {
					UiUtils.gotoLoginSimpleForResult(activity, false, 102);
				}
				break;
			case 3:
				if (AppPreferences.isLoggedIn(activity.context)) {
					Intent intent3 = new Intent(activity, MyPostActivity.class);
					intent3.putExtra("isMine", 3);
					activity.startActivity(intent3);
				} else {
					UiUtils.gotoLoginSimpleForResult(activity, false, 103);
				}
				break;
			default:
				break;
		}
	}
}
