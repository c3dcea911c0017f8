package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

/** Picks a pay step; the n-th step is mode n (the second one asks for the amount typed). */
final class VipPayItemClickListener implements AdapterView.OnItemClickListener {
    final VipPayActivity activity;

    VipPayItemClickListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        // The mode is 1-based: position 0 is mode 1 and position 1 is mode 2.
        activity.inputMode = position + 1;
        // The rows are redrawn so the check moves to the new selection, then the pay button is
        // re-checked.
        activity.itemAdapter.notifyDataSetChanged();
        activity.refreshPayButton();
    }
}
