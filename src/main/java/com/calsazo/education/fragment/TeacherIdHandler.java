/*
 * Bridge handler that reads the "id" string from the page's JSON message and opens the teacher
 * detail screen with it, using the fragment's activity.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.activity.TeacherDetailNewActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class TeacherIdHandler implements BridgeHandler {
    final AnswerFragment fragment;

    TeacherIdHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String s, CallBackFunction callBackFunction) {
        // Malformed JSON or a missing id throws JSONException, which is printed; the screen is not
        // opened and the callback is never called.
        try {
            JSONObject data = new JSONObject(s);
            String id = data.getString("id");
            TeacherDetailNewActivity.start(fragment.activity, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
