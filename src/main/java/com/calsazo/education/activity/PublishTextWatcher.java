/*
 * Rewrites PublishDynamicCommonActivity's word counter on every text change. The counter shows the
 * current content length in a coloured span followed by "/60".
 */
package com.calsazo.education.activity;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

final class PublishTextWatcher implements TextWatcher {
    final PublishDynamicCommonActivity activity;

    PublishTextWatcher(PublishDynamicCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length comes from contentEdit, not from s. With 12 characters the label renders as
        // 12/60, with the 12 in the given colour.
        this.activity.wordCount.setText(Html.fromHtml("<font color='#3689d5'>" + this.activity.contentEdit.getText().toString().length() + "</font>/60"));
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
