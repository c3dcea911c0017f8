/*
 * JsonResponseHandler posts this through AccountApi.runOnUi; run() hands the parsed JSONObject to
 * the AccountApi listener's onSuccess.
 */
package com.calsazo.education.api;

import org.json.JSONObject;

final class JsonSuccessTask implements Runnable {
    final JsonResponseHandler parent;
    final JSONObject response;

    JsonSuccessTask(JsonResponseHandler parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    @Override public final void run() {
        parent.api.listener.onSuccess(response);
    }
}
