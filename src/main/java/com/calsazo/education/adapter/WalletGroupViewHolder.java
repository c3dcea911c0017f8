/*
 * Caches the spacer, the dividers, the title, count, tag and expand-tip text, and the arrow icon
 * of one wallet group header row.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class WalletGroupViewHolder {
    public View headerSpacer;
    public View headerDivider;
    public TextView titleView;
    public TextView countView;
    public TextView tagView;
    public TextView expandTipView;
    public ImageView arrowIcon;
    public View bottomDivider;
}
