/*
 * Watches the search field of SearchTeacherActivity: non-empty text sets searching and shows the
 * clear button, while empty text clears searching, shows and refreshes the history, hides the
 * results list and hides the clear button.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final SearchTeacherActivity activity;

    SearchTextWatcher(SearchTeacherActivity searchTeacherActivity) {
        this.activity = searchTeacherActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only afterTextChanged acts; the other two callbacks are empty.
        if (!TextUtils.isEmpty(s.toString())) {
            activity.searching = true;
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.searching = false;
            activity.historyLayout.setVisibility(View.VISIBLE);
            activity.refreshHistory();
            activity.resultList.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.GONE);
            // The icon is reset to delete_all while the button is hidden.
            activity.clearButton.setImageResource(R.drawable.delete_all);
        }
    }
}
