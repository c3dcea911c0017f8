/*
 * Click listener on the my-answers list screen. It opens AnswerEarnScoresActivity and then
 * finishes MyAnswerListActivity, so pressing back on the new screen does not return to the list.
 */
package com.calsazo.education;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.activity.AnswerEarnScoresActivity;

final class MyAnswerListEarnScoresClickListener implements View.OnClickListener {
    final MyAnswerListActivity activity;

    MyAnswerListEarnScoresClickListener(MyAnswerListActivity myAnswerListActivity) {
        this.activity = myAnswerListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AnswerEarnScoresActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
