/*
 * An ApiListener whose success and failure callbacks both do nothing.
 */
package com.calsazo.education.api;

final class EmptyCallback implements ApiListener {

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Object result) {
    }
}
