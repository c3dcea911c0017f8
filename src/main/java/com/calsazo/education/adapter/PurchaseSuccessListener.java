/*
 * An AreaSelectListener used as the outcome of a logged-in audio purchase. Confirm sets the
 * more-media result, shows a toast and finishes the activity. Cancel, which ResultDispatchListener
 * calls on API failure, does nothing.
 */
package com.calsazo.education.adapter;

import android.app.Activity;

import com.calsazo.education.MoreMediasActivity;
import com.calsazo.education.fragment.AreaSelectListener;
import com.calsazo.util.UiUtils;

final class PurchaseSuccessListener implements AreaSelectListener{
	final TeacherListAdapter adapter;
	   PurchaseSuccessListener(TeacherListAdapter adapter) {
		this.adapter=adapter;
	}
	@Override
	public final void onConfirm() {
	    ((Activity) adapter.context).setResult(MoreMediasActivity.requestCode);
        UiUtils.showToast(adapter.context, "购买成功");
        ((Activity) adapter.context).finish();
	}

	@Override
	public void onCancel() {
	}
}
