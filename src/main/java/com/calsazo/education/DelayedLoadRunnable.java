/*
 * Runnable that, when run, calls n() on the RequestTeacherChoiceActivity's refreshList and holds
 * no other state.
 */
package com.calsazo.education;

/**
 * 列表加载的延迟更新
 */

final class DelayedLoadRunnable implements Runnable {

    final RequestTeacherChoiceActivity activity;


    DelayedLoadRunnable(RequestTeacherChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshList.n();
    }
}
