/*
 * Maps a teacher images response to a TeacherImagesModel for the TeacherApi listener. Status 0
 * goes to onSuccess, and any other status shows the server msg as a toast. Exceptions during
 * parsing or dispatch report a fixed message string. HTTP failures report the network_error string
 * resource.
 */
package com.calsazo.education.api;

import com.calsazo.education.R;
import com.google.gson.Gson;
import com.calsazo.education.model.TeacherImagesModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class TeacherImagesHandler extends AsyncHttpResponseHandler {

    final TeacherApi teacherApi;

    TeacherImagesHandler(TeacherApi teacherApi) {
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
        Gson gson = new Gson();
        try {
            // With a listener set, a null model from an empty body throws at the status check and
            // is handled by the catch below.
            TeacherImagesModel teacherimagesmodel = gson.fromJson(s, TeacherImagesModel.class);
            if (teacherApi.listener != null) {
                if (teacherimagesmodel.status == 0) {
                    teacherApi.listener.onSuccess(teacherimagesmodel);
                } else {
                    UiUtils.showToast(teacherApi.context, teacherimagesmodel.msg);
                }
            } else {
                teacherApi.listener.onFailure("\u89e3\u6790\u9519\u8bef");
            }
        } catch (Exception exception) {
            if (teacherApi.listener != null) {
                teacherApi.listener.onFailure("\u89e3\u6790\u9519\u8bef");
            }
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
        if (teacherApi.listener != null) {
            // The message is read from resources on each failure, so it follows the current
            // locale.
            String s = teacherApi.context.getResources().getString(R.string.network_error);
            teacherApi.listener.onFailure(s);
        }
    }
}
