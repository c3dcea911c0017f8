/*
 * Refresh listener for video comments. a() resets page to 1 and reloads, while b() reloads the
 * current page without changing it. Both send the page as a string and pass "10" as the last
 * argument.
 */
package com.calsazo.education.fragment;

/**
 * 下拉刷新的监听器
 */
final class VideoCommentRefreshListener implements com.handmark.pulltorefresh.library.m {
    VideoCommentRefreshListener(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    final VideoCommentFragment fragment;

    @Override
    public void a() {
        fragment.page = 1;
        fragment.loadComments(fragment.specialId, fragment.page + "", "10");
    }

    @Override
    public void b() {
        fragment.loadComments(fragment.specialId, fragment.page + "", "10");
    }
}
