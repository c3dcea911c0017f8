/*
 * Maps the pull gestures on the subject detail list to loadReplies for the fragment's subjectId.
 * a() resets pageIndex to 1 and loads with mode 1. b() loads the current pageIndex with mode 2,
 * but only while the fragment has an activity.
 */
package com.calsazo.education.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;

final class SubjectDetailRefreshListener implements m<ListView> {
    final SubjectDetailFragment fragment;

    SubjectDetailRefreshListener(SubjectDetailFragment subjectDetailFragment) {
        this.fragment = subjectDetailFragment;
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void a() {
        // The reset happens before the call, so both this request and the fragment's later page
        // counting start from page 1.
        this.fragment.pageIndex = 1;
        this.fragment.loadReplies(1, this.fragment.pageIndex, this.fragment.subjectId);
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void b() {
        // With no activity, b() requests nothing.
        if (this.fragment.activity != null) {
            this.fragment.loadReplies(2, this.fragment.pageIndex, this.fragment.subjectId);
        }
    }
}
