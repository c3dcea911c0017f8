/*
 * Smoothly scrolls the message list's inner list view, returned by i(), to the position equal to
 * the message adapter's count.
 */
package com.calsazo.education.fragment;


final class MessageListScrollRunnable implements Runnable {
    final TeacherMessageFragment fragment;

    MessageListScrollRunnable(TeacherMessageFragment teacherMessageFragment) {
        this.fragment = teacherMessageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int count = this.fragment.messageAdapter.getCount();
        // With no messages there is nowhere to go, so the scroll is skipped.
        if (count > 0) {
            this.fragment.listView.i().smoothScrollToPosition(count);
        }
    }
}
