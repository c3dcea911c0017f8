/*
 * Runnable that scrolls the fragment's scroll view back to the top-left corner, and does nothing
 * if that view is null.
 */
package com.calsazo.education.fragment;

final class AnswerScrollTopRunnable implements Runnable {
    AnswerScrollTopRunnable(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    final AnswerFragment fragment;

    @Override
    public void run() {
        if (fragment.scrollView != null) {
            fragment.scrollView.scrollTo(0, 0);
        }
    }
}
