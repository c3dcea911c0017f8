/*
 * On a successful school save, returns result code 20 with an empty intent to the calling activity
 * and finishes it; a failure does nothing.
 */
package com.calsazo.education.fragment;

import android.content.Intent;

import com.calsazo.education.api.ApiListener;

final class SchoolResultCallback implements ApiListener {
  final NewSchoolFragment fragment;

  SchoolResultCallback(NewSchoolFragment f) {fragment = f;}

  public final void onSuccess(Object data) {
    Intent i = new Intent();
    fragment.activity.setResult(20, i);
    fragment.activity.finish();
  }

  public final void onFailure(Object data) {}
}
