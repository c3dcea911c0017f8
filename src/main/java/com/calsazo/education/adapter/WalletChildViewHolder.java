/*
 * Caches the time, buy, count and title text, the label icon and the top and bottom dividers of
 * one wallet detail row.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class WalletChildViewHolder {
    public TextView timeView;
    public TextView buyView;
    public TextView countView;
    public TextView titleView;
    public ImageView iconView;
    public View topDivider;
    public View bottomDivider;
}
