/*
 * Dispatches list loading by the fragment's listType; types 1, 2 and 3 act and other values do
 * nothing. a() calls the loaders with a first argument of 1. b() calls loadPosts with 2 and a time
 * taken from the last row shown, or from the fragment's modifyDate for type 2.
 */
package com.calsazo.education.fragment;

import android.database.Cursor;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.education.util.Logger;

final class RefreshListener implements m<ListView> {
    final AnswerEarnScoreFragment fragment;

    RefreshListener(AnswerEarnScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        switch(this.fragment.listType) {
            case 1:
            case 3:
                this.fragment.loadPosts(1, 0L);
                break;

            case 2:
                // Type 2 clears the filters first, then loads through loadUserPosts(1, 1) rather
                // than loadPosts.
                AnswerEarnScoreFragment.clearFilters(this.fragment);
                this.fragment.loadUserPosts(1, 1);
                break;

            default:
                break;
        }
    }

    @Override
    public final void b() {
        Logger.logError(AnswerEarnScoreFragment.TAG, "test");
        switch(this.fragment.listType) {
        case 1: {
            // load entries older than the last one shown
            Cursor cursor = this.fragment.listAdapter.getCursor();
            // An empty cursor loads nothing; otherwise moveToPosition(count - 1) reaches the last
            // row, so 20 rows mean position 19.
            int count = cursor.getCount();
            if (count > 0) {
                count--;
                cursor.moveToPosition(count);
                long createTime = cursor.getLong(cursor.getColumnIndex("createtime"));
                this.fragment.loadPosts(2, createTime);
            }
            break;
        }
        case 2:
            // Type 2 does no cursor lookup and passes the stored modifyDate directly.
            this.fragment.loadPosts(2, this.fragment.modifyDate);
            break;
        case 3: {
            // Type 3 reads askAdapter's cursor and uses its lastmodify column instead of
            // createtime.
            Cursor cursor = this.fragment.askAdapter.getCursor();
            int count = cursor.getCount();
            if (count > 0) {
                count--;
                cursor.moveToPosition(count);
                long lastModify = cursor.getLong(cursor.getColumnIndex("lastmodify"));
                this.fragment.loadPosts(2, lastModify);
            }
            break;
        }
        default:
            break;
        }
    }
}
