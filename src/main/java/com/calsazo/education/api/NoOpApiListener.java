/*
 * Listener whose success and failure callbacks both ignore their result.
 */
package com.calsazo.education.api;

final class NoOpApiListener implements ApiListener {
    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onFailure(Object obj) {
    }
}
