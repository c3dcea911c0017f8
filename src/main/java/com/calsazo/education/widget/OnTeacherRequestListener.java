/*
 * Callback that TeacherRequestDialog calls when its media row is tapped, passing the context,
 * question id and image id.
 */
package com.calsazo.education.widget;

import android.content.Context;

public interface OnTeacherRequestListener {
  void onTeacherRequested(Context context, String questionId, String imageId);
}
