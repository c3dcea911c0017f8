/*
 * Each click calls XxbMemberFragment.startMemberActivity with the detail activity; the clicked
 * view itself is never read.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.fragment.XxbMemberFragment;

final class XxbMemberClickListener implements View.OnClickListener {
    final SpotQuestionDetailActivity activity;

    XxbMemberClickListener(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        XxbMemberFragment.startMemberActivity(activity);
    }
}
