/*
 * Receives the charge category detail response. The loading dialog is dismissed on both success
 * and failure, and only a ChargeCategoryDetailResult leads to the payment confirmation dialog.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.ChargeCategoriesListModel;
import com.calsazo.education.model.ChargeCategoryDetailResult;
import com.calsazo.education.widget.AnimatedLoadingDialog;

final class ChargeDetailCallback implements ApiListener {
    final ChargeCategoryClickListener listener;
    final AnimatedLoadingDialog dialog;
    final ChargeCategoriesListModel.ChargeCategoryItem item;
    /**
     * Position of the tapped row, passed unchanged to showPayConfirmDialog.
     */
    final int position;

    ChargeDetailCallback(ChargeCategoryClickListener listener, AnimatedLoadingDialog dialog, ChargeCategoriesListModel.ChargeCategoryItem item, int position) {
        this.listener = listener;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        dialog.dismiss();
        // On success with any other result type, the loading dialog closes and nothing is shown.
        if (result instanceof ChargeCategoryDetailResult) {
            ChargeCategoryDetailResult.ChargeCategoryDetailModel model = ((ChargeCategoryDetailResult) result).result;
            listener.fragment.showPayConfirmDialog(item, model, position);
        }
    }

    @Override
    public void onFailure(Object result) {
        dialog.dismiss();
    }
}
