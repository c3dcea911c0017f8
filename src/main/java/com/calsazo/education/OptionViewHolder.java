/*
 * Caches the title, container and check icon views of one recharge option row, so
 * RechargeOptionAdapter.getView looks them up only once per inflated row.
 */
package com.calsazo.education;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OptionViewHolder {
    TextView title;
    RelativeLayout container;
    ImageView checkIcon;
    final RechargeOptionAdapter adapter;

    OptionViewHolder(RechargeOptionAdapter adapter) {
        this.adapter = adapter;
    }
}
