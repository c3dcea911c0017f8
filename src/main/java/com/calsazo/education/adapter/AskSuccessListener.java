/*
 * Handles a successful ask the same way as AskResultListener: it sets the activity result, marks
 * the item as asked, and refreshes the adapter. When built with finishOnSuccess it also closes the
 * host activity.
 */
package com.calsazo.education.adapter;

import android.app.Activity;

import com.calsazo.education.MoreMediasActivity;
import com.calsazo.education.model.TeacherItem;

final class AskSuccessListener implements PurchaseCallback {
	final TeacherListAdapter adapter;
	final TeacherItem item;
	final boolean finishOnSuccess;
	
	
	AskSuccessListener(TeacherListAdapter adapter, TeacherItem item, boolean finishOnSuccess) {
		super();
		this.adapter = adapter;
		this.item = item;
		this.finishOnSuccess = finishOnSuccess;
	}

	@Override
	public final void onSuccess() {
	    ((Activity) adapter.context).setResult(MoreMediasActivity.requestCode);
        item.hasAsk = true;
        adapter.notifyDataSetChanged();
		  // FollowClickListener passes its followed flag here, which is always true on that path,
		  // so the screen closes after an audio ask.
		  if (finishOnSuccess) {
	            ((Activity) adapter.context).finish();
	        }
	}
}
