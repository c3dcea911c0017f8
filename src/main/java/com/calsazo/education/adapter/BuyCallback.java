/*
 * After a purchase succeeds, follows the item's teacher through TeacherApi, marks the item as
 * bought, disables its buy button and redraws the list, then shows a dialog offering to save it.
 * List types 0 and 1 record the purchase in buyStatus, and any other type records it in isBuy.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.widget.PublishDialog;

final class BuyCallback implements PurchaseCallback {
    final BuyClickListener buyListener;

    BuyCallback(BuyClickListener listener) {
        this.buyListener = listener;
    }

    @Override
    public void onSuccess() {
        TeacherApi sub = new TeacherApi(buyListener.adapter.context);
        sub.setListener(new EventPostCallback(buyListener.adapter));
        sub.followTeacher(buyListener.item.teacherId, 1);

        if (buyListener.adapter.listType == 1 || buyListener.adapter.listType == 0) {
            buyListener.item.buyStatus = true;
        } else {
            buyListener.item.isBuy = true;
        }
        buyListener.holder.buyButton.setClickable(false);
        // Redrawing the list is what makes the new bought state show in the row.
        buyListener.adapter.notifyDataSetChanged();
        PublishDialog chooseDialog = new PublishDialog(buyListener.adapter.context, 53, buyListener.item.id, "购买成功", "保存到\u201c讲解宝典\u201d", new SaveDialogListener(this));
        chooseDialog.show();
    }
}
