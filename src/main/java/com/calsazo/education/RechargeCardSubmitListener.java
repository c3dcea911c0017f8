/*
 * Sends the typed card number to the redeem API, with the card activity as the listener for the
 * reply. Clicks that isFastClick reports are ignored.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.api.RechargeApi;
import com.calsazo.education.util.CommonUtils;

final class RechargeCardSubmitListener implements View.OnClickListener {
    final RechargeCardActivity owner;

    RechargeCardSubmitListener(RechargeCardActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!CommonUtils.isFastClick()) {
            RechargeApi api = new RechargeApi(this.owner);
            api.setListener(this.owner);
            // The text is sent as displayed, including any characters that formatCardNumber
            // inserted.
            api.redeemCard(this.owner.cardNumberInput.getText().toString());
        }

    }
}
