/*
 * A Runnable whose run dismisses the loading dialog passed to its constructor, so the dismissal
 * can be posted and run later.
 */
package com.calsazo.education.api;

import com.calsazo.education.widget.AnimatedLoadingDialog;

final class DismissDialogTask implements Runnable {
    final TopicApi presenter;
    final AnimatedLoadingDialog dialog;

    DismissDialogTask(TopicApi topicApi, AnimatedLoadingDialog loadingDialog) {
        this.presenter = topicApi;
        this.dialog = loadingDialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
