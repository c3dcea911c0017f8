/*
 * Enables or disables the save button of the name screen as the name box changes. Any text gives
 * the blue text colors, the enabled background and a clickable button; an empty box gives the
 * plain colors, the disabled background and a button that ignores clicks. The check reads the box
 * itself after each change, not the callback arguments.
 */
package com.calsazo.education;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

final class SaveButtonTextWatcher implements TextWatcher {
    final UpdateNameAndSchoolActivity activity;

    SaveButtonTextWatcher(UpdateNameAndSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
                                        int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start,
                                    int before, int count) {
        if (this.activity.nameEditText.getText().length() > 0) {
            ColorStateList csl = this.activity.getResources().getColorStateList(R.color.text_color_blue_selector);
            this.activity.saveButton.setTextColor(csl);
            this.activity.saveButton.setClickable(true);
            this.activity.saveButton.setBackgroundResource(R.drawable.forum_save_bt_enable);
        } else if (this.activity.nameEditText.getText().length() == 0) {
            ColorStateList csl2 = this.activity.getResources().getColorStateList(R.color.id_text_color_selector);
            this.activity.saveButton.setTextColor(csl2);
            this.activity.saveButton.setClickable(false);
            this.activity.saveButton.setBackgroundResource(R.drawable.forum_save_bt);
        }
    }
}
