/*
 * Keeps the views of one VIP order list row so that getView can refill them without looking them
 * up again. VipOrderAdapter.newView creates each holder and stores it as the row view's tag.
 */
package com.calsazo.education.data;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder { /* friendly */
    ViewHolder(VipOrderAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    final VipOrderAdapter adapter;

    TextView descriptionView;
    TextView timeView;
    TextView nameView;
    TextView mobileView;
    TextView feeView;
    TextView durationView;
    TextView payView;
    LinearLayout detailLayout;
}
