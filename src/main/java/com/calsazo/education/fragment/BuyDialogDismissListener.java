/*
 * Each time the purchase dialog is dismissed, whichever way it closes, this runs checkSubmit with
 * AnswerBuyCallback's type, which is always 3, and its answer id.
 */
package com.calsazo.education.fragment;

import android.content.DialogInterface;

final class BuyDialogDismissListener implements DialogInterface.OnDismissListener {
    BuyDialogDismissListener(AnswerBuyCallback callback) {
        this.callback = callback;
    }

    final AnswerBuyCallback callback;

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.fragment.checkSubmit(callback.type, callback.answerId);
    }
}
