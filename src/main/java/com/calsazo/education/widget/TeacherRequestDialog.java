/*
 * Dialog for a question, built from an Intent's extras, that lets the user request a teacher, open
 * followed teachers or see more media. The constructor reads ids, a json string and a Problem from
 * the extras and flattens the json. onCreate picks the layout state from hasMedia and hasQuest and
 * starts a getMoreMedias request, whose QuestionMediasCallback fills mediaCount and
 * mediaCountView. onClick routes each of its three views to the listener or to a new activity,
 * dismissing the dialog each time.
 */
package com.calsazo.education.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsazo.education.MoreMediasActivity;
import com.calsazo.education.R;
import com.calsazo.education.RequestTeacherActivity;
import com.calsazo.education.api.AudioApi;
import com.calsazo.education.model.Problem;

public final class TeacherRequestDialog extends Dialog implements View.OnClickListener {
  /**
   * context, mediaCountView and mediaCount are package-visible because QuestionMediasCallback
   * reads and writes them.
   */
  Context context;
  private LinearLayout mediaRow;
  TextView mediaCountView;
  private TextView requestHintView;
  private TextView followTeacherButton;
  private TextView mediaHintView;
  private TextView titleText;
  private OnTeacherRequestListener listener;
  private String imageId;
  private String questionId;
  private Problem problem;
  private boolean hasQuest;
  private boolean hasMedia;
  private String json;
  int mediaCount;

  public TeacherRequestDialog(Context context, Intent intent, OnTeacherRequestListener listener) {
    super(context, R.style.dialog);
    this.context = context;
    this.listener = listener;

    // intent.getExtras() must be non-null here; the two boolean flags are read from the intent
    // separately.
    Bundle extras = intent.getExtras();
    this.imageId = extras.getString("image_id");
    this.questionId = extras.getString("question_id");
    this.json = extras.getString("json");
    this.problem = extras.getParcelable("problem");

    // Strips square brackets only when both are present, then removes every double quote. For
    // example, ["a","b"] becomes a,b.
    if(!TextUtils.isEmpty(this.json)) {
      if(this.json.contains("[") && this.json.contains("]")) {
        this.json = this.json.replace("[", "").replace("]", "");
      }

      // Checks again after bracket removal, since "[]" becomes an empty string.
      if(!TextUtils.isEmpty(this.json)) {
        this.json = this.json.replace("\"", "");
      }

    }
    this.hasQuest = intent.getBooleanExtra("hasQuest", false);
    this.hasMedia = intent.getBooleanExtra("hasMedia", false);
  }

  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_teacher_request);

    this.followTeacherButton = (TextView)this.findViewById(R.id.tv_found_teacher);
    this.followTeacherButton.setOnClickListener(this);
    this.followTeacherButton.setText("选择关注的名师");
    this.mediaRow = (LinearLayout)this.findViewById(R.id.ll_medias_row);
    this.titleText = (TextView)this.findViewById(R.id.tv_teacher_request_title);

    this.mediaHintView = (TextView)this.findViewById(R.id.tv_media_title);
    this.requestHintView = (TextView)this.findViewById(R.id.tv_teacher_request_hint);

    // With neither media nor a request, the media row is the tap target for a new teacher request
    // and only the request hint shows. Otherwise the title is recoloured, the row gets a
    // transparent background and no click listener, and the media hint follows hasMedia before
    // hasQuest.
    if(!this.hasMedia && !this.hasQuest) {
      this.mediaHintView.setVisibility(View.GONE);
      this.requestHintView.setVisibility(View.VISIBLE);
      this.mediaRow.setOnClickListener(this);
    } else {
      this.titleText.setTextColor(this.context.getResources().getColor(R.color.recommend_text_color));
      if(this.hasMedia) {
        this.mediaHintView.setText(R.string.teacher_dialog_media_has_media);
      } else if(this.hasQuest) {
        this.mediaHintView.setText(R.string.teacher_dialog_media_has_request);
      }

      this.mediaHintView.setVisibility(View.VISIBLE);
      this.mediaRow.setBackgroundColor(this.context.getResources().getColor(R.color.trans));
      this.requestHintView.setVisibility(View.GONE);
    }

    this.mediaCountView = (TextView)this.findViewById(R.id.tv_more_media_count);
    // Requests more media for the question and flattened json with arguments 1 and 10. The count
    // label is clickable at once, but it shows a count only after the callback runs.
    String questionId = this.questionId;
    String json = this.json;
    AudioApi api = new AudioApi(this.context);
    api.setListener(new QuestionMediasCallback(this));
    api.getMoreMedias(questionId, json, 1, 10);
    this.mediaCountView.setOnClickListener(this);
  }

  public final void onClick(View v) {
    // The media row has this listener only when neither flag is set, so this branch runs only in
    // that state.
    if(v == this.mediaRow) {
      this.listener.onTeacherRequested(this.context, this.questionId, this.imageId);
      this.dismiss();
    } else if(v == this.followTeacherButton) {
      this.dismiss();
      this.openMyFollowedTeacher();
    } else if(v == this.mediaCountView) {
      this.dismiss();
      // Forwards the flags, json, ids and mediaCount, which is still 0 if the callback has not yet
      // run. The result returns to the Activity under request code 21.
      Intent intent = new Intent(this.context, MoreMediasActivity.class);
      intent.putExtra("hasQuest", this.hasQuest);
      intent.putExtra("hasMedia", this.hasMedia);
      intent.putExtra("json", this.json);
      intent.putExtra("image_id", this.imageId);
      intent.putExtra("question_id", this.questionId);
      intent.putExtra("mediaoCount", this.mediaCount);
      ((Activity)this.context).startActivityForResult(intent, 21);
    }

  }

  /**
   * Sends the ids and the Problem parcel to RequestTeacherActivity, using
   * MoreMediasActivity.requestCode as the request code. The context must be an Activity for the
   * cast.
   */
  private void openMyFollowedTeacher() {
    Intent intent = new Intent(this.context, RequestTeacherActivity.class);
    Bundle data = new Bundle();
    data.putString("image_id", this.imageId);
    data.putString("question_id", this.questionId);
    data.putParcelable("problem", this.problem);
    intent.putExtras(data);
    ((Activity)this.context).startActivityForResult(intent, MoreMediasActivity.requestCode);
  }
}
