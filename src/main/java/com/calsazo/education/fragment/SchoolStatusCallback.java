/*
 * Reads the integer status of the school save reply: -6 shows the reply's msg as a toast and keeps
 * the screen open. Any other status, like a failed request, calls onSaveFinished. A reply without
 * status, or without msg when status is -6, throws JSONException, which is only printed, so
 * onSaveFinished is not called.
 */
package com.calsazo.education.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;

final class SchoolStatusCallback implements ApiListener {
  final NewSchoolFragment fragment;

  SchoolStatusCallback(NewSchoolFragment f) {fragment = f;}

  public final void onSuccess(Object data) {
    JSONObject result = (JSONObject) data;
    try {
      if(result.getInt("status") == 0) {
        fragment.onSaveFinished();
      } else if(result.getInt("status") == -6) {
        CommonUtils.showToast(fragment.activity, result.getString("msg"));
      } else {
        fragment.onSaveFinished();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public final void onFailure(Object data) {
    fragment.onSaveFinished();
  }
}
