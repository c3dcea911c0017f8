/*
 * An ApiListener whose onSuccess and onFailure both ignore their argument.
 */
package com.calsazo.education.api;

final class EmptyApiListener implements ApiListener {
    @Override public final void onSuccess(Object data) {}

    @Override public final void onFailure(Object reason) {}
}
