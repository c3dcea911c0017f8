/*
 * Editor-action listener for the search field: action code 5 triggers the activity's
 * rightTextViewClick and is consumed, while any other action returns false so default handling
 * continues.
 */
package com.calsazo.education;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchActionListener implements TextView.OnEditorActionListener {

    final SearchTeacherActivity activity;

    SearchActionListener(SearchTeacherActivity searchTeacherActivity) {
        this.activity = searchTeacherActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 5) {
            activity.rightTextViewClick();
            return true;
        } else {
            return false;
        }
    }
}
