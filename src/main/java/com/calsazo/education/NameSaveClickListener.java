/*
 * Save handler for the nickname screen: empty input shows a toast, an unchanged name just closes
 * the screen, a name of up to 8 characters is stored in loginName and sent by updateLoginName, and
 * a longer one shows a length toast.
 */
package com.calsazo.education;

import android.content.Context;
import android.view.View;

import com.calsazo.util.UiUtils;

final class NameSaveClickListener implements View.OnClickListener {
    final UpdateNameAndSchoolActivity activity;

    NameSaveClickListener(UpdateNameAndSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.nameEditText.getText().toString().length() <= 0) {
            UiUtils.showToast((Context) this.activity, "请输入你的昵称!");
        } else if (this.activity.initialName.equals(this.activity.nameEditText.getText().toString())) {
            this.activity.finish();
        } else {
            // Counts chars: "abcdefgh" (8) is accepted, "abcdefghi" (9) is refused.
            if (this.activity.nameEditText.getText().toString().length() <= 8) {
                this.activity.loginName = this.activity.nameEditText.getText().toString();
                UpdateNameAndSchoolActivity.updateLoginName(this.activity);
            } else {
                UiUtils.showToast((Context) this.activity, "输入字符长度超出8~");
            }
        }
    }
}
