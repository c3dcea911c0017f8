/*
 * Handles the pull-to-refresh library's j callback for the answer-and-earn fragment by requesting
 * more posts according to the fragment's listType. For types 1 and 3 it moves the matching
 * adapter's cursor to its last row, reads a timestamp column there and passes it to loadPosts with
 * mode 2. For type 2 it calls loadUserPosts with mode 2 and the fragment's pageCount.
 */
package com.calsazo.education.fragment;

import android.database.Cursor;

import com.handmark.pulltorefresh.library.j;

final class AnswerEarnRefreshListener implements j {
    final AnswerEarnScoreFragment fragment;

    AnswerEarnRefreshListener(AnswerEarnScoreFragment answerEarnScoreFragment) {
        this.fragment = answerEarnScoreFragment;
    }

    @Override // com.handmark.pulltorefresh.library.j
    public final void a() {
        switch (this.fragment.listType) {
            case 1:
                Cursor cursor = this.fragment.listAdapter.getCursor();
                int count = cursor.getCount();
                // An empty cursor has no last row, so nothing is requested; without this check
                // moveToPosition would be asked for -1.
                if (count > 0) {
                    int lastIndex = count - 1;
                    // With 20 rows the cursor moves to index 19, so the createtime of the last
                    // shown post is sent.
                    cursor.moveToPosition(lastIndex);
                    long createTime = cursor.getLong(cursor.getColumnIndex("createtime"));
                    this.fragment.loadPosts(2, createTime);
                    return;
                }
                return;
            case 2:
                this.fragment.loadUserPosts(2, this.fragment.pageCount);
                return;
            case 3:
                Cursor askCursor = this.fragment.askAdapter.getCursor();
                int askCount = askCursor.getCount();
                if (askCount > 0) {
                    int lastAskIndex = askCount - 1;
                    askCursor.moveToPosition(lastAskIndex);
                    // Type 3 reads lastmodify from the ask adapter instead of createtime, but
                    // still goes through loadPosts.
                    long lastModify = askCursor.getLong(askCursor.getColumnIndex("lastmodify"));
                    this.fragment.loadPosts(2, lastModify);
                    return;
                }
                return;
            // Any other listType requests nothing.
            default:
                return;
        }
    }
}
