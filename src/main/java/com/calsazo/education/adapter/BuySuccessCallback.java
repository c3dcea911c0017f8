/*
 * After a successful purchase, marks the item as bought and shows a dialog offering to save it. It
 * then disables the row's buy button and asks the adapter to redraw, so the row changes to its
 * bought state.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.widget.PublishDialog;

final class BuySuccessCallback implements PurchaseCallback {
    final BuyClickListener2 owner;

    BuySuccessCallback(BuyClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        if (owner.item != null) {
            owner.item.isBuy = "true";
        }
        PublishDialog dialog = new PublishDialog(owner.owner.context,
                53, owner.item.id,
                "购买成功", "保存到“讲解宝典”", new SaveTreasureCallback(this));
        dialog.show();
        owner.holder.buyButton.setClickable(false);
        owner.owner.notifyDataSetChanged();
    }
}
