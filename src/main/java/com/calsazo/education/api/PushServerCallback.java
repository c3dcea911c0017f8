/*
 * Receives the push-server response as a JSON string, parses it into a PushServerModel and stores
 * it through AudioPlayerHelper.setPushServer. On failure it stores null instead.
 */
package com.calsazo.education.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.calsazo.education.model.PushServerModel;
import com.calsazo.education.util.Logger;

final class PushServerCallback implements ApiListener {
    final Context context;

    PushServerCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a String. Any other type throws ClassCastException here, outside the
        // try, so it is not caught.
        String json = (String) result;
        Gson gson = new Gson();
        try {
            PushServerModel pushServerModel = gson.fromJson(json, PushServerModel.class);
            Logger.logError("ApiCaller->getPushServerUrl", "get push success");
            AudioPlayerHelper.setPushServer(this.context, pushServerModel);
            return;
        } catch (Exception exception) {
            Log.w("ApiCaller->getPushServerUrl", exception.toString(), exception);
        }
    }

    @Override
    public final void onFailure(Object result) {
        Logger.logError("ApiCaller->getPushServerUrl", "get push fail");
        AudioPlayerHelper.setPushServer(this.context, null);
    }
}
