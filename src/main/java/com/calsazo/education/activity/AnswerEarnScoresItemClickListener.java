/*
 * Handles a tap on a row of AnswerEarnScoresActivity's list. It first dismisses and clears the
 * activity's filterPopup, then picks a screen by row position and starts it for a result with
 * request code 88.
 */
package com.calsazo.education.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.MessageListActivity;
import com.calsazo.education.MyAnswerListActivity;
import com.calsazo.education.MyAskListActivity;
import com.calsazo.education.R;

final class AnswerEarnScoresItemClickListener implements AdapterView.OnItemClickListener {
    final AnswerEarnScoresActivity activity;

    AnswerEarnScoresItemClickListener(AnswerEarnScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent myIntent = null;
        // Setting the field to null after dismiss makes the null checks in AnswerEarnScoresUpdater
        // skip badge updates for a popup that is already closed.
        if (activity.filterPopup != null) {
            activity.filterPopup.dismiss();
            activity.filterPopup = null;
        }

        // Rows 2 and 3 both open MessageListActivity and differ only in the section extra (2 or
        // 1). Each resets that screen's static needRefresh flag before building the intent.
        switch (position) {
            case 0:
                myIntent = new Intent(activity, MyAnswerListActivity.class);
                break;
            case 1:
                myIntent = new Intent(activity, MyAskListActivity.class);
                break;
            case 2:
                MessageListActivity.needRefresh = false;
                myIntent = new Intent(activity, MessageListActivity.class);
                myIntent.putExtra("section", 2);
                break;
            case 3:
                MessageListActivity.needRefresh = false;
                myIntent = new Intent(activity, MessageListActivity.class);
                myIntent.putExtra("section", 1);
                break;
        }
        // The same left-push animation pair is applied to every row.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        activity.startActivityForResult(myIntent, 88);
    }
}
