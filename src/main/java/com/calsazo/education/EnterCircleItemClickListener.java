/*
 * Routes taps on a list in EnterCircleActivityNew by position, first dismissing popupMenu if one
 * exists. Position 0 opens OpsActivity for anyone; positions 1 to 4 require login, and a
 * logged-out tap starts the login flow instead.
 */
package com.calsazo.education;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.util.UiUtils;

final class EnterCircleItemClickListener implements AdapterView.OnItemClickListener {
	final EnterCircleActivityNew activity;

	EnterCircleItemClickListener(EnterCircleActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// onMenuDismissed runs only when a popup exists, so no menu cleanup happens if none was
		// created.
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
				// Positions 1 to 3 open MyPostActivity with isMine equal to the position, e.g. row
				// 2 sends isMine 2; when logged out, gotoLoginSimpleForResult gets request code
				// 100 plus the position, here 102.
				boolean isLogin = AppPreferences.isLoggedIn(activity.context);
				if (isLogin) {
					Intent intent1 = new Intent(activity, MyPostActivity.class);
					intent1.putExtra("isMine", 1);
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

			case 4:
				if (AppPreferences.isLoggedIn(activity.context)) {
					// Position 4 opens MessageListActivity with section 3, or uses code 104 when
					// logged out; any position above 4 is ignored.
					Intent intent4 = new Intent(activity, MessageListActivity.class);
					intent4.putExtra("section", 3);
					activity.startActivity(intent4);
				} else {
					UiUtils.gotoLoginSimpleForResult(activity, false, 104);
				}
				break;
			default:
				break;
		}
	}
}
