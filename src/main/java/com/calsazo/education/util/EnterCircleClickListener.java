/*
 * Click handler that starts EnterCircleActivityNew with the owning FriendFooterView's context.
 * FriendFooterView installs it on its first action button when setState receives 2 with j equal to
 * 1.
 */
package com.calsazo.education.util;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.EnterCircleActivityNew;

final class EnterCircleClickListener implements View.OnClickListener {
	final FriendFooterView footer;

	EnterCircleClickListener(FriendFooterView friendFooterView)
	{
		footer = friendFooterView;
	}

	@Override
	public final void onClick(View v) {
		Intent intentEnterCircle = new Intent(footer.context, EnterCircleActivityNew.class);
		footer.context.startActivity(intentEnterCircle);
	}
}
