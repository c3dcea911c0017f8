/*
 * On success, posts the answer id in a TextModel on the default EventBus, then shows a confirm
 * dialog. BuyDialogConfirmListener and BuyDialogDismissListener handle that dialog, and both read
 * this object's fields.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.event.TextModel;
import com.calsazo.education.widget.ConfirmDialog;

final class AnswerBuyCallback implements PurchaseCallback {
    AnswerBuyCallback(AnswerFragment fragment, String answerId) {
        this.fragment = fragment;
        this.answerId = answerId;
    }

    final AnswerFragment fragment;
    final String answerId;
    /**
     * Set to 3 by the instance initializer and never changed; it is passed to checkSubmit when the
     * dialog is dismissed.
     */
    final int type;

    {
        this.type = 3;
    }

    @Override
    public void onSuccess() {
        TextModel result = new TextModel();
        result.setText(answerId);
        de.greenrobot.event.EventBus.getDefault().post(result);
        BuyDialogConfirmListener confirmListener = new BuyDialogConfirmListener(this);
        ConfirmDialog confirmDialog = new ConfirmDialog(fragment.activity,
                "我知道了", "查看我的习题集", "购买成功",
                confirmListener);
        // The dialog is shown only while the activity exists and is not finishing; otherwise
        // neither listener can fire.
        if (fragment.activity != null && !fragment.activity.isFinishing()) {
            confirmDialog.show();
            confirmDialog.setOnDismissListener(new BuyDialogDismissListener(this));
        }
    }
}
