/*
 * Parses a teacher message response with Gson into a TeacherMessageModel and hands it to the
 * TeacherApi listener without checking any status field. Malformed JSON reports the exception
 * text, and an HTTP failure reports null. Nothing is called while no listener is set.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.TeacherMessageModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class TeacherMessageHandler extends AsyncHttpResponseHandler {

    TeacherMessageHandler(TeacherApi teacherApi) {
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
        if (teacherApi.listener != null) {
            try {
                // An empty body yields a null model, which is still passed to onSuccess.
                TeacherMessageModel teachermessagemodel = new Gson().fromJson(s, TeacherMessageModel.class);
                teacherApi.listener.onSuccess(teachermessagemodel);
            } catch (JsonSyntaxException jsonsyntaxexception) {
                teacherApi.listener.onFailure(jsonsyntaxexception.toString());
            }
        }
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
        if (teacherApi.listener != null) {
            teacherApi.listener.onFailure(null);
        }
    }

    private final TeacherApi teacherApi;
}
