/*
 * Purchase callback for a logged-out user buying through the purchase dialog. On success it sets
 * the more-media result code, shows a toast, and closes the activity.
 */
package com.calsazo.education.adapter;

import android.app.Activity;

import com.calsazo.education.MoreMediasActivity;
import com.calsazo.util.UiUtils;

 final class PurchaseFinishListener implements PurchaseCallback {
	final TeacherListAdapter adapter;
	PurchaseFinishListener(TeacherListAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public final void onSuccess() {
	    ((Activity) adapter.context).setResult(MoreMediasActivity.requestCode);
        UiUtils.showToast(adapter.context, "购买成功");
        ((Activity) adapter.context).finish();
		
	}

}
