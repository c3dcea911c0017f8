/*
 * Bridge handler for a buy request from JavaScript. It reads the exercise id, free flag and price
 * from the JSON payload, queues the purchase on the UI thread, and then replies to JavaScript.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

final class BuyExercisesHandler implements BridgeHandler {

    final JsBridgeActivity activity;

    BuyExercisesHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        // If any of the four keys is missing or has the wrong type, JSONException skips the
        // purchase.
        try {
            JSONObject object = new JSONObject(data);
            final String exercisesId = object.getString("exercisesId");
            final boolean isFree = object.getBoolean("isFree");
            final int price = object.getInt("price");
            String teacherId = object.getString("teacherId");

            // View.post runs BuyExercisesRunnable later on the UI thread rather than inside this
            // bridge callback.
            activity.rootView.post(new BuyExercisesRunnable(this, exercisesId, isFree, price));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply echoes the raw payload and is sent even when parsing failed.
        String callbackData = "buyExercises response data from Java " + data;
        function.onCallBack(callbackData);
    }
}
