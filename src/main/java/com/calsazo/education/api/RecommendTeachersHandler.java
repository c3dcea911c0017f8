/*
 * Loads the recommended teacher list for TeacherApi. The status field is checked first with
 * org.json. Status 0 is mapped by Gson into RecommendTeachers, tagged with the isUpdate flag given
 * at construction, and sent to onSuccess. Every failure path calls onFailure with the HTTP status
 * code, not the server status.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.RecommendTeachers;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class RecommendTeachersHandler extends AsyncHttpResponseHandler {

    final TeacherApi teacherApi;

    /**
     * Copied onto the result, so the listener receives it together with the data.
     */
    final boolean isUpdate;

    RecommendTeachersHandler(TeacherApi teacherApi, boolean flag) {
        this.teacherApi = teacherApi;
        isUpdate = flag;
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, byte abyte0[]) {
        String obj;
        int k;
        if (abyte0 == null) {
            obj = "";
        } else {
            obj = new String(abyte0);
        }
        try {
            k = new JSONObject(obj).getInt("status");
        } catch (JSONException jsonexception) {
            // For example, a 200 reply with a body that is not JSON reports onFailure(200).
            teacherApi.listener.onFailure(i);
            jsonexception.printStackTrace();
            return;
        }
        Gson gson = new Gson();
        if (k == 0) {
            RecommendTeachers recommendteachers = gson.fromJson(obj, RecommendTeachers.class);
            recommendteachers.isUpdate = isUpdate;
            teacherApi.listener.onSuccess(recommendteachers);
        } else {
            // A nonzero server status is also reported as the HTTP code, so status 5 in a 200
            // reply still gives onFailure(200).
            teacherApi.listener.onFailure(i);
        }
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
        if (abyte0 != null) {
            try {
                // Both branches report only the HTTP code, whether or not the error body is valid
                // JSON.
                new JSONObject(new String(abyte0));
                teacherApi.listener.onFailure(i);
            } catch (JSONException jsonexception) {
                teacherApi.listener.onFailure(i);
                jsonexception.printStackTrace();
            }
        } else {
            teacherApi.listener.onFailure(i);
        }
    }
}
