/*
 * Handles the reply to following several teachers at once through TeacherApi. Status 0 is mapped
 * by Gson to a TeacherBatchFollowModel and passed to onSuccess. A body without a readable status
 * reports the HTTP code. An HTTP error reports the parsed error body or, when that body is not
 * JSON, the HTTP code.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.TeacherBatchFollowModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class TeacherBatchFollowHandler extends AsyncHttpResponseHandler {

    final TeacherApi teacherApi;

    TeacherBatchFollowHandler(TeacherApi teacherApi) {
        this.teacherApi = teacherApi;
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, byte abyte0[]) {
        String s;
        if (abyte0 == null) {
            s = "";
        } else {
            s = new String(abyte0);
        }
        try {
            // A nonzero status returns here with no listener callback at all.
            if (new JSONObject(s).getInt("status") != 0) {
                return;
            }
        } catch (JSONException jsonexception) {
            teacherApi.listener.onFailure(i);
            jsonexception.printStackTrace();
            return;
        }
        // Reached only for status 0; Gson maps the same string whose status was just read.
        TeacherBatchFollowModel teacherbatchfollowmodel = new Gson().fromJson(s, TeacherBatchFollowModel.class);
        teacherApi.listener.onSuccess(teacherbatchfollowmodel);
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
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
}
