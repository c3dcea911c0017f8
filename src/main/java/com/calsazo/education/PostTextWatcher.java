/*
 * Updates the new-post screen on every text change. The counter shows the current length over 150.
 * The submit button is clickable with the active style while there is text or at least one image,
 * and otherwise unclickable and gray.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.TextWatcher;

final class PostTextWatcher implements TextWatcher {
    final NewPostActivity activity;

    PostTextWatcher(NewPostActivity newPostActivity) {
        this.activity = newPostActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: 12 characters show as 12/150.
        this.activity.hintText.setText(this.activity.contentEdit.getText().length() + "/150");
        // imagePaths must be non-null whenever the text changes, since size() is read without a
        // check.
        if ((this.activity.contentEdit.getText().length() <= 0) && (this.activity.imagePaths.size() <= 0)) {
            if ((this.activity.contentEdit.getText().length() == 0) && (this.activity.imagePaths.size() <= 0)) {
                this.activity.submitButton.setClickable(false);
                this.activity.submitButton.setTextColor(this.activity.getResources().getColorStateList(R.color.main_text_gray));
                this.activity.submitButton.setBackgroundResource(R.drawable.shape_bg_gray_no_board);
            }
        } else {
            this.activity.submitButton.setClickable(true);
            this.activity.submitButton.setTextColor(this.activity.getResources().getColorStateList(R.color.white));
            this.activity.submitButton.setBackgroundResource(R.drawable.shape_bg_practice_button);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
