/*
 * Calls DynamicTeacherDetailActivity.updateSendButton on every text change, so the send button's
 * state always follows the current input. The before and after callbacks are left empty.
 */
package com.calsazo.education.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class DynamicTeacherDetailTextWatcher implements TextWatcher {
    final DynamicTeacherDetailActivity activity;

    DynamicTeacherDetailTextWatcher(DynamicTeacherDetailActivity dynamicTeacherDetailActivity) {
        this.activity = dynamicTeacherDetailActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.updateSendButton();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
