/*
 * After each edit of VideoCommentActivity's input, resets replyText and the hint when the text is
 * blank. It then enables or disables the send button depending on whether the trimmed input is
 * non-empty.
 */
package com.calsazo.education.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calsazo.education.R;

final class VideoCommentTextWatcher implements TextWatcher {
    final VideoCommentActivity activity;

    VideoCommentTextWatcher(VideoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Text made only of spaces counts as empty, so it also clears replyText and puts back the
        // default hint.
        if (s != null && TextUtils.isEmpty(s.toString().trim())) {
            this.activity.replyText = "";
            this.activity.inputEdit.setHint("我来说一下...");
        }
        // Enabling changes three things together: clickable, the enabled text colour list and the
        // selector_send background. The disabled branch below reverses all three.
        if (this.activity.inputEdit.getText().toString().trim().length() > 0) {
            this.activity.sendButton.setClickable(true);
            this.activity.sendButton.setTextColor(this.activity.getResources().getColorStateList(R.color.button_enabled_text_selector));
            this.activity.sendButton.setBackgroundResource(R.drawable.selector_send);
            return;
        }
        this.activity.sendButton.setClickable(false);
        this.activity.sendButton.setBackgroundResource(R.drawable.selector_send_cannot);
        this.activity.sendButton.setTextColor(this.activity.getResources().getColorStateList(R.color.button_disabled_text_selector));
    }
}
