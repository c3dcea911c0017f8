/*
 * Handles the server reply to a grade-setting request from GradeMenuActivity. A reply with status
 * 0 shows a success toast, returns the chosen grade to the caller under "grade" with RESULT_OK,
 * and finishes the activity. Any other status, and any transport failure, shows the same failure
 * toast and leaves the activity open.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class GradeSetCallback implements ApiListener {
    final GradeMenuActivity activity;
    final String grade;

    GradeSetCallback(GradeMenuActivity activity, String grade) {
        this.activity = activity;
        this.grade = grade;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a JSONObject. Any other type throws at this cast, which sits outside
        // the try block.
        JSONObject object = (JSONObject) result;
        try {
            // If "status" is missing or not an int, getInt throws JSONException. That exception is
            // only printed, so no toast appears and the activity stays open.
            if (object.getInt("status") == 0) {
                UiUtils.showToast(activity, "学级设置成功");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("grade", grade);
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                UiUtils.showToast(activity, "学级设置失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Object error) {
        UiUtils.showToast(activity, "学级设置失败");
    }
}
