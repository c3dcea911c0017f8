/*
 * Bridge handler that passes an inline video to the full-screen player. It reads the id, URL,
 * paused flag and current position from the JSON payload and launches PlayerLauncher with them.
 */
package com.calsazo.education;

import android.app.Activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.PlayerLauncher;

import org.json.JSONException;
import org.json.JSONObject;

final class FullScreenBoardHandler implements BridgeHandler {

    final Activity activity;

    FullScreenBoardHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        try {
            JSONObject object = new JSONObject(data);
            String id = object.getString("id");
            String url = object.getString("url");
            boolean paused = object.getBoolean("paused");
            long currentTime = object.getLong("currentTime");

            // All four keys must be present with matching types, or JSONException skips the
            // launch. The trailing 1 is passed to PlayerLauncher unchanged, and the echo reply
            // below is sent either way.
            PlayerLauncher.startVideoPlayer(activity, url, id, paused, currentTime, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String callbackData = "fullScreenBoard response data from Java " + data;
        function.onCallBack(callbackData);
    }
}
