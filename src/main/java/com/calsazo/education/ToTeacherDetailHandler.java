/*
 * Bridge handler that opens a teacher profile. After beforeNavigate and an analytics event, it
 * reads teacherId from the payload, starts TeacherDetailNewActivity with it as the teacher_id
 * extra, and echoes the payload back.
 */
package com.calsazo.education;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

final class ToTeacherDetailHandler implements BridgeHandler {

    final JsBridgeActivity activity;

    ToTeacherDetailHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        // beforeNavigate runs first, and the event runs before parsing, so both happen even when
        // teacherId is missing and no screen starts.
        activity.beforeNavigate();

        try {
            MobclickAgent.onEvent(activity, "The_Open_Teacher");

            JSONObject object = new JSONObject(data);
            String teacherId = object.getString("teacherId");

            Intent teacher = new Intent(activity.context, TeacherDetailNewActivity.class);
            teacher.putExtra("teacher_id", teacherId);
            activity.startActivity(teacher);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String callbackData = "toTeacherDetail response data from Java " + data;
        function.onCallBack(callbackData);
    }
}
