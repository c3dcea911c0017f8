/*
 * Listener for the request-explanation dialog. Confirming sends the question, subject and teacher
 * ids to the teacher API, and RequestResultListener marks the item as asked on success. Cancelling
 * does nothing.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.widget.ConfirmListener;

final class RequestConfirmListener implements ConfirmListener{
	final TeacherItem item;
	final TeacherListAdapter adapter;
	RequestConfirmListener(TeacherListAdapter adapter,TeacherItem item){
		this.adapter=adapter;
		this.item=item;
		
	}
	@Override
	public void onConfirm() {
        TeacherApi teacherApi = new TeacherApi(adapter.context);
        teacherApi.setListener(new RequestResultListener(this));
        teacherApi.sendFeudQuestToTeacher(adapter.questionId, adapter.subjectId, item.teacherId);
		
	}
	@Override
	public void onCancel() {
		
	}

}
