/*
 * Pull-to-refresh listener for the answer-detail list. One callback reloads the answers from the
 * start, and the other loads more from the creation time of the last reply.
 */
package com.calsazo.education.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;

final class AnswerDetailRefreshListener implements m<ListView> {
    final AnswerDetailFragment fragment;

    AnswerDetailRefreshListener(AnswerDetailFragment fragment) {
        this.fragment = fragment;
    }

    // Loads the next page, starting from the creation time of the last loaded reply.
    @Override
    public final void a() {
        if(this.fragment.adapter != null) {
            int count = this.fragment.adapter.getCount();
            if(count > 0) {
                // Picks the index of the last reply row. It steps back two rows when acceptState
                // is "true" or the adapter's count is 2 or more, and one row otherwise; for
                // example, 12 rows with count 1 gives index 11.
                count = "true".equals(this.fragment.acceptState) ? count - 2 : (this.fragment.adapter.count < 2 ? count - 1 : count - 2);
                // A createtime that is not numeric makes parseLong throw out of this callback.
                long lastCreateTime = Long.parseLong(this.fragment.adapter.getReplies().get(count).reply.createtime);
                this.fragment.loadAnswers(2, this.fragment.questionId, lastCreateTime);
            }
        }
    }

    @Override
    public final void b() {
        // A reload passes type 1 and a zero time instead of a cutoff time.
        this.fragment.loadAnswers(1, this.fragment.questionId, 0L);
    }
}
