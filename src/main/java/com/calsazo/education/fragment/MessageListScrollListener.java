/*
 * On every scroll callback, posts a new ToggleState event on the default EventBus. The event
 * carries whether the teacher message list is at its top, as judged by CommonUtils.isScrollAtTop.
 */
package com.calsazo.education.fragment;

import android.widget.AbsListView;

import com.calsazo.education.event.ToggleState;
import com.calsazo.education.util.CommonUtils;

import de.greenrobot.event.EventBus;

final class MessageListScrollListener implements AbsListView.OnScrollListener {
    final TeacherMessageListFragment fragment;

    MessageListScrollListener(TeacherMessageListFragment teacherMessageListFragment) {
        this.fragment = teacherMessageListFragment;
    }

    /**
     * Scroll state changes play no part; only onScroll posts events.
     */
    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One event is posted per onScroll call, even when the at-top value has not changed since
        // the last one.
        ToggleState toggleState = new ToggleState(CommonUtils.isScrollAtTop(absListView));
        EventBus.getDefault().post(toggleState);
    }
}
