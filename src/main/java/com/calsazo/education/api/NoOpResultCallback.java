/*
 * Listener that discards every success and failure result passed to it.
 */
package com.calsazo.education.api;

final class NoOpResultCallback implements ApiListener {

    @Override
    public final void onSuccess(Object result) {

    }

    @Override
    public final void onFailure(Object error) {

    }
}
