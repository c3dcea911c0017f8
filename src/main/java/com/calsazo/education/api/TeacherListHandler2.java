/*
 * Routes a nearby-teachers response into TeacherApi.handleNearbyTeachersResponse with a fixed list
 * type of 5 and the caller's isUpdate flag. On HTTP failure the listener gets an empty
 * TeacherListModel that carries the same flag and type.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.TeacherListModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class TeacherListHandler2 extends AsyncHttpResponseHandler {

    final TeacherApi teacherApi;

    final boolean isUpdate;

    final int type;

    TeacherListHandler2(TeacherApi teacherApi, boolean flag) {
        this.teacherApi = teacherApi;
        isUpdate = flag;
        // The type is fixed at 5 for every instance, whatever the caller.
        type = 5;
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, byte abyte0[]) {
        TeacherApi.handleNearbyTeachersResponse(teacherApi, abyte0, isUpdate, type);
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
        TeacherListModel teacherlistmodel = new TeacherListModel();
        teacherlistmodel.isUpdate = isUpdate;
        teacherlistmodel.type = type;
        teacherApi.listener.onFailure(teacherlistmodel);
    }
}
