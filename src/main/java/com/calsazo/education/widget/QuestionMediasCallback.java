/*
 * API listener that TeacherRequestDialog registers before it fetches more media for a question. On
 * success it writes the total into the dialog's mediaCount and count label, and shows the label
 * only when the total is positive.
 */
package com.calsazo.education.widget;

import android.view.View;

import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.QuestionMoreMediasResult;

final class QuestionMediasCallback implements ApiListener {
  final TeacherRequestDialog dialog;

  QuestionMediasCallback(TeacherRequestDialog dialog) {
    this.dialog = dialog;
  }

  public final void onSuccess(Object resultObject) {
    if(resultObject instanceof QuestionMoreMediasResult) {
      QuestionMoreMediasResult result = (QuestionMoreMediasResult)resultObject;
      // Results with no body, or that arrive after the dialog has closed, are dropped. A total of
      // 0 still sets the text but hides the label.
      if(result.result != null && this.dialog.isShowing()) {
        this.dialog.mediaCount = result.result.total;
        this.dialog.mediaCountView.setText(this.dialog.context.getResources().getString(R.string.more_medias_count, new Object[]{Integer.valueOf(this.dialog.mediaCount)}));
        if(this.dialog.mediaCount > 0) {
          this.dialog.mediaCountView.setVisibility(View.VISIBLE);
        } else {
          this.dialog.mediaCountView.setVisibility(View.GONE);
        }

      }
    }
  }

  /**
   * A failure leaves mediaCount at its previous value and the label untouched.
   */
  public final void onFailure(Object errorObject) { }
}
