/*
 * Row click handler that opens the teacher detail screen, passing the teacher's id under the
 * "teacher_id" extra.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.model.TeacherItem;

final class TeacherDetailClickListener implements View.OnClickListener {
	final TeacherListAdapter adapter;
	final TeacherItem item;
	
	
	TeacherDetailClickListener(TeacherListAdapter adapter,TeacherItem item){
		this.adapter=adapter;
		this.item=item;
	}

	@Override
	public void onClick(View v) {
		Intent view = new Intent(adapter.context, TeacherDetailNewActivity.class);
		// The adapter's model type is passed as the request code of startActivityForResult, so the
		// returned result carries the list kind that launched it.
		view.putExtra("teacher_id", item.teacherId);
		((Activity) adapter.context).startActivityForResult(view, adapter.model.type);
	}

}
