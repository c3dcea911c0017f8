/*
 * Runnable that dismisses the owning BindHandler2's loading dialog; it is posted to the UI thread
 * when the bind request fails.
 */
package com.calsazo.education.api;

final class DismissOnFailure implements Runnable {
    final BindHandler2 handler;

    DismissOnFailure(BindHandler2 bindHandler2) {
        this.handler = bindHandler2;
    }

    @Override
    public final void run() {
        this.handler.dialog.dismiss();
    }
}
