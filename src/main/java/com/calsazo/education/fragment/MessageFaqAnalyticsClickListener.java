/*
 * Records a Tea_FAQ event with the Umeng MobclickAgent for the fragment's activity, then opens the
 * FAQ screen using the fragment's context field.
 */
package com.calsazo.education.fragment;

import android.view.View;

import com.calsazo.education.activity.FAQActivity;
import com.umeng.analytics.MobclickAgent;

final class MessageFaqAnalyticsClickListener implements View.OnClickListener {
    final TeacherMessageFragment fragment;

    MessageFaqAnalyticsClickListener(TeacherMessageFragment teacherMessageFragment) {
        this.fragment = teacherMessageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The event is sent before navigation, so each click is counted once it reaches this line.
        MobclickAgent.onEvent(this.fragment.getActivity(), "Tea_FAQ");
        FAQActivity.start(this.fragment.context);
    }
}
