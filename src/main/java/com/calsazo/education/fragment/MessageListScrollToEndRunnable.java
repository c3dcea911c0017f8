/*
 * Smoothly scrolls the message list's inner list view to the position equal to the message
 * adapter's count, as MessageListScrollRunnable does.
 */
package com.calsazo.education.fragment;


final class MessageListScrollToEndRunnable implements Runnable {
    final TeacherMessageFragment fragment;

    MessageListScrollToEndRunnable(TeacherMessageFragment teacherMessageFragment) {
        this.fragment = teacherMessageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int count = this.fragment.messageAdapter.getCount();
        // An empty adapter gives count 0, and then no scroll is started.
        if (count > 0) {
            this.fragment.listView.i().smoothScrollToPosition(count);
        }
    }
}
