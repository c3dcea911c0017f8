package com.calsazo.education.util;

import android.app.Activity;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.api.VipApi;
import com.calsazo.education.widget.ConfirmListener;
import com.calsazo.util.UiUtils;

/**
 * Confirm of the ask dialogs: a logged-out user logs in first (requestCode); then the ask goes out,
 * to a teacher for a question (three ids) or for a teacher's recorded explanation (one id), and
 * the callback hears a sent ask. A refused ask shows the server's message.
 */
final class AskConfirmListener implements ConfirmListener, ApiListener {

    final Activity activity;
    final int requestCode;
    final PurchaseCallback callback;
    final String[] ids;

    AskConfirmListener(Activity activity, int requestCode, PurchaseCallback callback, String... ids) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.ids = ids;
    }

    @Override
    public void onConfirm() {
        if (!CommonUtils.isLoggedIn(activity)) {
            UiUtils.gotoLoginForResult(activity, requestCode);
        } else if (ids.length == 3) {
            TeacherApi api = new TeacherApi(activity);
            api.setListener(this);
            api.sendFeudQuestToTeacher(ids[0], ids[1], ids[2]);
        } else {
            VipApi api = new VipApi(activity);
            api.setListener(this);
            api.useProduct(ids[0], 1, true);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(Object data) {
        // A closing screen is not told, so its callback does not act on a finishing activity.
        if (!activity.isFinishing()) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(Object error) {
        // Only text errors are shown; any other failure passes without a message.
        if (error instanceof String) {
            UiUtils.showToast(activity, (String) error);
        }
    }
}
