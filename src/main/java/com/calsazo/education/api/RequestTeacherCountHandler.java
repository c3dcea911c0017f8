/*
 * Handles a teacher count request for TeacherApi and closes the loading dialog shown for it. The
 * dialog is dismissed first in both callbacks, so it closes on every outcome. Status 0 is mapped
 * with Gson to a RequestTeacherCountModel for onSuccess. onFailure receives one of three kinds of
 * value: the HTTP code when the body is not JSON, the server status when it is nonzero, or the
 * parsed error body on an HTTP failure.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.RequestTeacherCountModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class RequestTeacherCountHandler extends AsyncHttpResponseHandler {

    RequestTeacherCountHandler(TeacherApi teacherApi, AnimatedLoadingDialog animatedloadingdialog) {
        this.teacherApi = teacherApi;
        loadingDialog = animatedloadingdialog;
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, byte abyte0[]) {
        String s;
        int j;
        loadingDialog.dismiss();
        if (abyte0 == null) {
            s = "";
        } else {
            s = new String(abyte0);
        }
        try {
            j = new JSONObject(s).getInt("status");
        } catch (JSONException jsonexception) {
            // Here the HTTP code is passed, e.g. onFailure(200) for an unreadable 200 reply.
            teacherApi.listener.onFailure(i);
            jsonexception.printStackTrace();
            return;
        }

        if (j == 0) {
            RequestTeacherCountModel requestteachercountmodel = new Gson().fromJson(s, RequestTeacherCountModel.class);
            teacherApi.listener.onSuccess(requestteachercountmodel);
        } else {
            // Unlike the malformed case, this passes the server status: a 200 reply with status 2
            // gives onFailure(2).
            teacherApi.listener.onFailure(j);
        }
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
        loadingDialog.dismiss();
        // An error body that is not JSON falls back to the HTTP code, for example onFailure(500).
        if (abyte0 != null) {
            try {
                JSONObject jsonobject = new JSONObject(new String(abyte0));
                teacherApi.listener.onFailure(jsonobject);
            } catch (JSONException jsonexception) {
                teacherApi.listener.onFailure(i);
                jsonexception.printStackTrace();
            }
        } else {
            teacherApi.listener.onFailure(i);
        }
    }

    private final AnimatedLoadingDialog loadingDialog;
    private final TeacherApi teacherApi;
}
