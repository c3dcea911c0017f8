/*
 * View references for one TeacherMessageAdapter row; replyCountText and deleteButton are looked up
 * only for the teacher-mode layout and stay null otherwise.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageItemHolder {
    final TeacherMessageAdapter adapter;
    TextView replyCountText;
    ImageView avatarView;
    ImageView deleteButton;
    TextView bubbleView;
    TextView timeText;
    TextView nameText;

    MessageItemHolder(TeacherMessageAdapter teacherMessageAdapter) {
        this.adapter = teacherMessageAdapter;
    }
}
