/*
 * Handles a tap on a charge category. It closes the category popup, shows a loading dialog and
 * requests that category's detail through VipApi, with ChargeDetailCallback handling the reply.
 */
package com.calsazo.education.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.api.VipApi;
import com.calsazo.education.model.ChargeCategoriesListModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;

final class ChargeCategoryClickListener implements AdapterView.OnItemClickListener {

    ChargeCategoryClickListener(XxbMemberFragment fragment, ChargeCategoriesListModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    final XxbMemberFragment fragment;
    final ChargeCategoriesListModel model;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }

        // The tapped position indexes model.result directly, so the list rows must be in the same
        // order as that list.
        final ChargeCategoriesListModel.ChargeCategoryItem item = model.result.get(position);
        VipApi vipApi = new VipApi(fragment.getActivity());
        final AnimatedLoadingDialog dialog = new AnimatedLoadingDialog(fragment.getActivity());
        dialog.show();
        // The listener is set before getChargeCategory so the reply has a handler.
        vipApi.setListener(new ChargeDetailCallback(this, dialog, item, position));
        vipApi.getChargeCategory(item.id);
    }
}
