package com.calsazo.education.wxapi;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.R;

/** Selects a recharge option; paying is possible once an option and a platform are chosen. */
final class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final RechargePayActivity activity;

    OptionItemClickListener(RechargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes rechargeOptions directly, so the list must have no header rows
        // before the options.
        activity.selectedOptionId = RechargePayActivity.rechargeOptions.get(position).id;
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
        updatePayButton(activity);
    }

    static void updatePayButton(RechargePayActivity activity) {
        // A payType of 0 means no platform has been chosen yet.
        boolean ready = activity.payType != 0 && activity.selectedOptionId != null;
        // Only clickability and background change. The button is never disabled.
        activity.payButton.setClickable(ready);
        activity.payButton.setBackgroundResource(ready ? R.drawable.button_yellow_style : R.drawable.ui2_btn_disabled);
    }
}
