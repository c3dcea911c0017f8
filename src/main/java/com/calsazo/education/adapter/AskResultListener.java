/*
 * Purchase callback for asking a teacher. On success it sets the activity result to the more-media
 * request code, marks the item as asked, and redraws the list.
 */
package com.calsazo.education.adapter;

import android.app.Activity;

import com.calsazo.education.MoreMediasActivity;
import com.calsazo.education.model.TeacherItem;

final class AskResultListener implements PurchaseCallback {
	final TeacherListAdapter adapter;
	final TeacherItem item;
	
	AskResultListener(TeacherListAdapter adapter,TeacherItem item){
		this.adapter=adapter;
		this.item=item;
	}

	@Override
	public void onSuccess() {
	    ((Activity) adapter.context).setResult(MoreMediasActivity.requestCode);
        item.hasAsk = true;
        adapter.notifyDataSetChanged();
	}
}
