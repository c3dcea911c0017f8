package com.calsazo.education.fragment;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * On every scroll-state change the shared ImageLoader gets either pause() or resume(). The
 * onScroll callback is intentionally empty.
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
                ImageLoader.getInstance().pause();
            } else {
                ImageLoader.getInstance().resume();
            }
        }
    }
}
