/*
 * Posted 100 ms after the no-network toast in SelectKnowledgeRefreshListener. It calls n on the
 * activity's refreshView, reaching the activity through the listener.
 */
package com.calsazo.education.activity;

final class SelectKnowledgeRetryRunnable implements Runnable {
    final SelectKnowledgeRefreshListener listener;

    SelectKnowledgeRetryRunnable(SelectKnowledgeRefreshListener selectKnowledgeRefreshListener) {
        this.listener = selectKnowledgeRefreshListener;
    }

    @Override
    public final void run() {
        this.listener.activity.refreshView.n();
    }
}
