/*
 * Click handler for a message row's top area. It opens the dynamic teacher list for the row's
 * teacher id, using the adapter context reached through the holder.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.activity.DynamicTeacherListActivity;
import com.calsazo.education.model.TeacherItem;

final class DynamicTeacherClickListener implements View.OnClickListener {
	final MessageViewHolder holder;
	final TeacherItem item;
	
	DynamicTeacherClickListener(MessageViewHolder holder,TeacherItem item){
		this.holder=holder;
		this.item=item;
	}

	@Override
	public  final void onClick(View v) {
		DynamicTeacherListActivity.start(holder.adapter.context,item.teacherId);
	}

}
