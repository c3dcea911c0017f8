/*
 * Bridge handler that opens an exercise book. It runs the activity's beforeNavigate, records an
 * analytics event, reads exercisesId, launches ExerciseBookDetailActivity, and then echoes the
 * payload to JavaScript.
 */
package com.calsazo.education;

import android.app.Activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

final class ToExercisesHandler implements BridgeHandler {

    final JsBridgeActivity activity;

    ToExercisesHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        // beforeNavigate and the event run before parsing, so both still happen when exercisesId
        // is missing and nothing opens.
        activity.beforeNavigate();

        try {
            MobclickAgent.onEvent(activity, "The_Open_Exercise");

            JSONObject object = new JSONObject(data);
            String exercisesId = object.getString("exercisesId");

            // The cast requires activity.context to be an Activity.
            ExerciseBookDetailActivity.launch((Activity) activity.context, exercisesId, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String callbackData = "toExercises response data from Java " + data;
        function.onCallBack(callbackData);
    }
}
