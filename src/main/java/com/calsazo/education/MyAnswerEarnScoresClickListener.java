/*
 * Click listener on the empty my-answers screen. It opens AnswerEarnScoresActivity and then
 * finishes MyAnswerEmptyActivity, so pressing back on the new screen does not return here.
 */
package com.calsazo.education;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.activity.AnswerEarnScoresActivity;

final class MyAnswerEarnScoresClickListener implements View.OnClickListener {
    final MyAnswerEmptyActivity activity;

    MyAnswerEarnScoresClickListener(MyAnswerEmptyActivity myAnswerEmptyActivity) {
        this.activity = myAnswerEmptyActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AnswerEarnScoresActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
