/*
 * Carries a JSON reply parsed by AccountResponseHandler to its owner's listener.onSuccess when
 * run, usually on the UI thread via runOnUi.
 */
package com.calsazo.education.api;

import org.json.JSONObject;

/**
 * Unite runnable for return json result to listener
 */
final class JsonResultRunnable implements Runnable {
    final AccountResponseHandler handler;
    final JSONObject json;

    JsonResultRunnable(AccountResponseHandler responseHandler, JSONObject object) {
        handler = responseHandler;
        json = object;
    }

    @Override
    public final void run() {
        handler.owner.listener.onSuccess(json);
    }
}
