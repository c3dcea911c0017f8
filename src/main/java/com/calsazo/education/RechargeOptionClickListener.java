/*
 * Item click handler for the wallet recharge list: after initOptionList, if a platform has been
 * chosen and options are loaded, it maps errorMessage "1" to payPlatform 1 and "2" to 3 and
 * enables the pay button. It then marks the clicked row in the adapter and stores that option's id
 * as chargeCateId.
 */
package com.calsazo.education;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.model.RechargeOptionModel;

final class RechargeOptionClickListener implements AdapterView.OnItemClickListener {
    final WalletPayFragment fragment;

    RechargeOptionClickListener(WalletPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView,
                                  View view, int position, long id) {
        this.fragment.initOptionList();
        // errorMessage holds the platform choice written by the wallet platform listeners ("1" or
        // "2"); null means none yet, which leaves the pay button as it was.
        if ((this.fragment.errorMessage == null) || (!this.fragment.optionsLoaded)) {
        } else {
            if (this.fragment.errorMessage.equals("1")) {
                this.fragment.payPlatform = 1;
            } else if (this.fragment.errorMessage.equals("2")) {
                this.fragment.payPlatform = 3;
            }
            this.fragment.payButton.setClickable(true);
            ColorStateList csl = this.fragment.getResources().getColorStateList(R.color.text_color_green_selector);
            this.fragment.payButton.setTextColor(csl);
            this.fragment.payButton.setBackgroundResource(R.drawable.forum_save_bt_enable);
        }
        Log.i("Recharge", "onItemClick");
        if (this.fragment.optionAdapter != null) {
            // Set before notifyDataSetChanged so the redrawn rows show the check icon on the
            // clicked position only.
            this.fragment.optionAdapter.selectedPosition = position;
            this.fragment.optionAdapter.notifyDataSetChanged();
        }
        RechargeOptionModel item = (RechargeOptionModel) this.fragment.rechargeOptions.get(position);
        this.fragment.chargeCateId = item.id;
    }
}
