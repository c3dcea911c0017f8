/*
 * Handles the reply to a follow or unfollow request sent through TeacherApi. The status field is
 * read with org.json first, and only status 0 is then mapped by Gson into a FollowModel. That
 * model is stamped with the direction of the request before it goes to the listener. Malformed
 * JSON and a nonzero status report null. An HTTP error reports its body as a JSONObject when that
 * body is valid JSON.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.FollowModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class FollowHandler extends AsyncHttpResponseHandler {

    final TeacherApi teacherApi;

    /**
     * Direction of the original request, as given by the caller; it is copied into the model on
     * success.
     */
    final int followType;

    FollowHandler(TeacherApi teacherApi, int i) {
        this.teacherApi = teacherApi;
        followType = i;
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, byte abyte0[]) {
        String s;
        int j;
        if (abyte0 == null) {
            s = "";
        } else {
            s = new String(abyte0);
        }
        try {
            // Reading the status on its own lets a nonzero status fail before Gson mapping is
            // tried; a missing status key also throws JSONException here.
            j = (new JSONObject(s)).getInt("status");
        } catch (JSONException jsonexception) {
            teacherApi.listener.onFailure(null);
            jsonexception.printStackTrace();
            return;
        }

        if (teacherApi.listener != null) {
            if (j == 0) {
                try {
                    FollowModel followmodel = new Gson().fromJson(s, FollowModel.class);
                    // followType 1 means the request was a follow, anything else an unfollow
                    followmodel.isFollow = followType == 1;
                    teacherApi.listener.onSuccess(followmodel);
                } catch (Exception exception) {
                    teacherApi.listener.onFailure(null);
                    exception.printStackTrace();
                }
            } else {
                teacherApi.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
        if (abyte0 != null) {
            try {
                // For example, an error body {"status":3} reaches the listener as that JSONObject.
                JSONObject jsonobject = new JSONObject(new String(abyte0));
                if (teacherApi.listener != null) {
                    teacherApi.listener.onFailure(jsonobject);
                }
            } catch (JSONException jsonexception) {
                teacherApi.listener.onFailure(null);
                jsonexception.printStackTrace();
            }
        } else {
            teacherApi.listener.onFailure(null);
        }
    }
}
