/*
 * Bridge handler for the more-exercises request. If JavaScript says the set is already paid for,
 * it opens the set's detail screen at once. Otherwise it posts ShowMoreExercisesRunnable to the
 * root view, which buys or asks on the UI thread.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

final class ShowMoreExercisesHandler implements BridgeHandler {

    final JsBridgeActivity activity;

    ShowMoreExercisesHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        try {
            JSONObject object = new JSONObject(data);
            final String exercisesId = object.getString("exercisesId");
            final boolean isFree = object.getBoolean("isFree");
            final int price = object.getInt("price");
            String teacherId = object.getString("teacherId");
            // All five keys must be present, including teacherId, which is not used later. A
            // missing key stops both branches, though the reply is still sent.
            boolean isPay = object.getBoolean("isPay");

            if (isPay) {
                SpotQuestionDetailActivity.start(activity.activity, exercisesId, false);
            } else {
                activity.rootView.post(new ShowMoreExercisesRunnable(this, exercisesId, isFree, price));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String callbackData = "showMoreExercises response data from Java " + data;
        function.onCallBack(callbackData);
    }
}
