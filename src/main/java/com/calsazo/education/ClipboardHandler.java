/*
 * Opens a board by id when the web page asks. The id from the JSON bridge message goes to
 * PlayerLauncher.startBoardWithLoading, and the request is dropped while the activity is gone or
 * finishing.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.PlayerLauncher;

import org.json.JSONException;
import org.json.JSONObject;

final class ClipboardHandler implements BridgeHandler {
    final SpotQuestionDetailActivity activity;

    ClipboardHandler(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String s, CallBackFunction callbackfunction) {
        try {
            JSONObject jsonobj = new JSONObject(s);
            String id = jsonobj.getString("id");
            if (activity.activity != null && !activity.activity.isFinishing()) {
                PlayerLauncher.startBoardWithLoading(activity.activity, id);
            }
        } catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
