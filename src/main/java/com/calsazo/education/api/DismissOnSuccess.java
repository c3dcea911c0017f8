/*
 * Runnable that dismisses the owning BindHandler2's loading dialog; it is posted to the UI thread
 * after a response arrives.
 */
package com.calsazo.education.api;

final class DismissOnSuccess implements Runnable {
    final BindHandler2 handler;

    DismissOnSuccess(BindHandler2 bindHandler2) {
        this.handler = bindHandler2;
    }

    @Override
    public final void run() {
        this.handler.dialog.dismiss();
    }
}
