/*
 * JsonResponseHandler posts this through AccountApi.runOnUi after an HTTP failure; run() passes
 * the failure body text to the listener's onFailure.
 */
package com.calsazo.education.api;

final class StringFailureTask implements Runnable {
    final JsonResponseHandler parent;
    final String message;

    StringFailureTask(JsonResponseHandler parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override public final void run() {
        parent.api.listener.onFailure(message.toString());
    }
}
