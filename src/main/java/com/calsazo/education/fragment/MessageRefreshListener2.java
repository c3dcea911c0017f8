/*
 * Handles the pull gestures on the teacher message list. a() checks connectivity first. When
 * offline it shows a toast and posts MessageRetryPullRunnable after 100 ms. When online it calls
 * loadMessages for the fragment's teacherId and sourceType. b() loads nothing and only posts
 * MessageRetryLoadMoreRunnable after 100 ms.
 */
package com.calsazo.education.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.network.NetworkUtils;

final class MessageRefreshListener2 implements m {
    final TeacherMessageFragment fragment;

    MessageRefreshListener2(TeacherMessageFragment teacherMessageFragment) {
        this.fragment = teacherMessageFragment;
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void a() {
        if (!NetworkUtils.isNetworkConnected(this.fragment.getActivity())) {
            Toast.makeText(this.fragment.getActivity(), "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
            this.fragment.listView.postDelayed(new MessageRetryPullRunnable(this), 100);
        } else if (this.fragment.messageAdapter == null || this.fragment.messageAdapter.getCount() == 0) {
            this.fragment.loadMessages(true, this.fragment.teacherId, this.fragment.sourceType, null, false);
        } else {
            // String concatenation turns the first message's id into text, so an id of 42 is
            // passed as "42" along with false.
            String str = "" + this.fragment.messageAdapter.getMessages().get(0).id;
            this.fragment.loadMessages(false, this.fragment.teacherId, this.fragment.sourceType, str, false);
        }
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void b() {
        this.fragment.listView.postDelayed(new MessageRetryLoadMoreRunnable(this), 100);
    }
}
