/*
 * Receives the charge category list. The loading dialog closes on success and on failure, and only
 * a ChargeCategoriesListModel result opens the category popup through showChargeCategoryPopup.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.ChargeCategoriesListModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;

final class XxbChargeCallback implements ApiListener {
    final XxbMemberFragment fragment;
    final AnimatedLoadingDialog dialog;

    XxbChargeCallback(XxbMemberFragment fragment, AnimatedLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        dialog.dismiss();
        // Any other result type closes the dialog and shows nothing.
        if (result instanceof ChargeCategoriesListModel) {
            ChargeCategoriesListModel model = (ChargeCategoriesListModel) result;
            fragment.showChargeCategoryPopup(model);//NOSONAR
        }
    }

    @Override
    public void onFailure(Object result) {
        dialog.dismiss();
    }
}
