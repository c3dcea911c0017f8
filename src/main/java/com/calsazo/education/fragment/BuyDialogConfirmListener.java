/*
 * Confirm listener for the dialog built by AnswerBuyCallback: confirming opens
 * MySubjectBookActivity through the fragment's startActivity, and cancelling does nothing.
 * BuyDialogDismissListener handles dismissal separately.
 */
package com.calsazo.education.fragment;

import android.content.Intent;

import com.calsazo.education.MySubjectBookActivity;
import com.calsazo.education.widget.ConfirmListener;

final class BuyDialogConfirmListener implements ConfirmListener {
    BuyDialogConfirmListener(AnswerBuyCallback callback) {
        this.callback = callback;
    }

    final AnswerBuyCallback callback;

    @Override
    public void onConfirm() {
        Intent intent = new Intent(callback.fragment.activity, MySubjectBookActivity.class);
        callback.fragment.startActivity(intent);
    }

    @Override
    public void onCancel() {

    }
}
