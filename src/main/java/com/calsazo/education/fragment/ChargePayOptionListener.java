/*
 * Maps a selected payment position to a fragment action, based on the category type given at
 * construction.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.model.ChargeCategoriesListModel;
import com.calsazo.education.widget.SelectionListener;

final class ChargePayOptionListener implements SelectionListener {
    final XxbMemberFragment fragment;
    final int type;
    final ChargeCategoriesListModel.ChargeCategoryItem item;

    ChargePayOptionListener(XxbMemberFragment fragment, int type, ChargeCategoriesListModel.ChargeCategoryItem item) {
        this.fragment = fragment;
        this.type = type;
        this.item = item;
    }

    @Override
    public void onItemSelected(int position) {
        // For types 0 and 1, only position 0 acts, and it starts recharge-card payment. For type
        // 2, positions 0 and 1 go to requestPayOrder and position 2 starts recharge-card payment.
        // Any other type or position does nothing.
        switch (type) {
            case 0:
            case 1:
                switch (position) {
                    case 0:
                        fragment.startRechargeCardPay(item);
                        break;
                    case 1:
                        break;
                }
                break;
            case 2:
                switch (position) {
                    case 0:
                    case 1:
                        // The position itself is passed on, so position 1 becomes
                        // requestPayOrder(1, item).
                        fragment.requestPayOrder(position, item);
                        break;
                    case 2:
                        fragment.startRechargeCardPay(item);
                        break;
                }
                break;
        }
    }
}
