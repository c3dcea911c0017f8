/*
 * Opens the FAQ screen from the message fragment using its context field; unlike
 * MessageFaqAnalyticsClickListener, it records no analytics event.
 */
package com.calsazo.education.fragment;

import android.view.View;

import com.calsazo.education.activity.FAQActivity;

final class MessageFaqClickListener implements View.OnClickListener {
    final TeacherMessageFragment fragment;

    MessageFaqClickListener(TeacherMessageFragment teacherMessageFragment) {
        this.fragment = teacherMessageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FAQActivity.start(this.fragment.context);
    }
}
