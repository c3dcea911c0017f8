package com.calsazo.education.fragment;

import android.widget.AbsListView;

import com.e.a.b.f_2;

/**
 * On every scroll-state change the shared f_2 instance gets either c() or d(). The onScroll
 * callback is intentionally empty.
 */
final class AnswerScrollListener implements AbsListView.OnScrollListener {

    AnswerScrollListener(AnswerEarnScoreFragment fragment) {
        this.fragment = fragment;
    }

    final AnswerEarnScoreFragment fragment;

    @Override
    public void onScroll(AbsListView scrollView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        // Only the idle state reaches the inner check. The fling branch is written inside this
        // test.
        if (arg1 == SCROLL_STATE_IDLE) {
            if (SCROLL_STATE_FLING == arg1) {
                f_2.a().c();
            } else {
                f_2.a().d();
            }
        }
    }
}
