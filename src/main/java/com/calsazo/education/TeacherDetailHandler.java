/*
 * Opens the teacher detail screen for the id in the JSON bridge message. A message that is not
 * JSON, or has no id, prints the stack trace and opens nothing.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.activity.TeacherDetailNewActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class TeacherDetailHandler implements BridgeHandler {
    final SpotQuestionDetailActivity activity;

    TeacherDetailHandler(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String s, CallBackFunction callbackfunction) {
        try {
            JSONObject jsonobj = new JSONObject(s);
            String id = jsonobj.getString("id");
            TeacherDetailNewActivity.start(activity.activity, id);
        } catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
