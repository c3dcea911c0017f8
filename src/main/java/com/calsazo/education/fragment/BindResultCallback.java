/*
 * Parses the bind reply's string form as JSON into a BindModel and, when that has a result, stores
 * its url as the user's profile image url. updateProfileField(1) runs whether or not a result was
 * found, and a failed request changes nothing.
 */
package com.calsazo.education.fragment;

import com.google.gson.Gson;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.BindModel;

final class BindResultCallback implements ApiListener {
  final PersonalDetailFragment fragment;

  BindResultCallback(PersonalDetailFragment f) {fragment = f;}

  public final void onSuccess(Object data) {
    Gson gson = new Gson();
    BindModel bindModel = gson.fromJson(data.toString(), BindModel.class);
    if(bindModel != null && bindModel.result != null) {
      String url = bindModel.result.url;
      fragment.userInfo.setProfile_image_url(url);
    }
    fragment.updateProfileField(1);
  }

  public final void onFailure(Object data) {}
}
