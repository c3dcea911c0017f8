/*
 * Recomputes the badge total for AnswerEarnScoresActivity from its two counters and shows it on
 * titleView, capped at 99. It also pushes each positive counter into the filter popup's badges and
 * refreshes the popup while it is open.
 */
package com.calsazo.education.activity;

import android.view.View;

final class AnswerEarnScoresUpdater implements Runnable {
    final AnswerEarnScoresActivity activity;

    AnswerEarnScoresUpdater(AnswerEarnScoresActivity answerEarnScoresActivity) {
        this.activity = answerEarnScoresActivity;
    }

    @Override
    public final void run() {
        String messageCountStr;
        // loadCount is the sum of both counters. For example, 70 + 45 = 115 shows as "99", and a
        // sum of 0 hides the view and clears its text.
        this.activity.loadCount = this.activity.totalScore + this.activity.answerCount;
        if (this.activity.loadCount > 99) {
            messageCountStr = "99";
        } else {
            messageCountStr = new StringBuilder(String.valueOf(this.activity.loadCount)).toString();
        }
        if (this.activity.loadCount > 0) {
            this.activity.titleView.setVisibility(View.VISIBLE);
            this.activity.titleView.setText(messageCountStr);
        } else {
            this.activity.titleView.setVisibility(View.GONE);
            this.activity.titleView.setText("");
        }
        // Badge 2 takes totalScore and badge 3 takes answerCount, each only when the count is
        // positive and the popup exists.
        if (this.activity.totalScore > 0 && this.activity.filterPopup != null) {
            this.activity.filterPopup.setBadge(2, this.activity.totalScore);
        }
        if (this.activity.answerCount > 0 && this.activity.filterPopup != null) {
            this.activity.filterPopup.setBadge(3, this.activity.answerCount);
        }
        if (this.activity.filterPopup != null) {
            this.activity.filterPopup.refresh();
        }
    }
}
