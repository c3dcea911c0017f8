/*
 * Opens the reply thread of a message when its row is tapped, passing the teacher id, message id
 * and floor to TeacherMessageActivity.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.TeacherMessageActivity;
import com.calsazo.education.model.TeacherMessageListItem;

final class MessageOpenClickListener implements View.OnClickListener {
    final TeacherMessageAdapter owner;
    final TeacherMessageListItem item;

    MessageOpenClickListener(TeacherMessageAdapter teacherMessageAdapter, TeacherMessageListItem teacherMessageListItem) {
        this.owner = teacherMessageAdapter;
        this.item = teacherMessageListItem;
    }

    @Override
    public final void onClick(View v) {
        // launch needs an Activity, so with any other kind of context the tap is ignored.
        if (this.owner.context instanceof Activity) {
            TeacherMessageActivity.launch((Activity) this.owner.context, this.item.teacherId, this.item.id, this.item.floor);
        }
    }
}
