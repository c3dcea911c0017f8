/*
 * Toggles the message fragment's footer view as the pull-to-refresh state changes. The footer is
 * hidden while a pull is in progress, ready for release or refreshing. It is shown again on RESET
 * only when the adapter exists and holds at least one message.
 */
package com.calsazo.education.fragment;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.q;

final class MessageStateChangeListener implements k<ListView> {
    final TeacherMessageFragment fragment;

    MessageStateChangeListener(TeacherMessageFragment teacherMessageFragment) {
        this.fragment = teacherMessageFragment;
    }

    @Override // com.handmark.pulltorefresh.library.k
    public final void a(q state) {
        if (state == q.PULL_TO_REFRESH) {
            this.fragment.footerView.setVisibility(View.GONE);
        } else if (state == q.REFRESHING) {
            this.fragment.footerView.setVisibility(View.GONE);
        } else if (state == q.RELEASE_TO_REFRESH) {
            this.fragment.footerView.setVisibility(View.GONE);
        } else if (state == q.RESET && this.fragment.messageAdapter != null && this.fragment.messageAdapter.getCount() > 0) {
            this.fragment.footerView.setVisibility(View.VISIBLE);
        }
    }
}
