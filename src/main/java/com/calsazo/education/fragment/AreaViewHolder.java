/*
 * Caches one area row's views in the row's tag so they can be reused. The city adapter never sets
 * checkIcon, and the province adapter never sets dividerView.
 */
package com.calsazo.education.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AreaViewHolder {
    final AreasFragment fragment;
    public TextView dividerView;
    public RelativeLayout container;
    public ImageView checkIcon;
    public TextView titleView;

    AreaViewHolder(AreasFragment fragment) {
        this.fragment = fragment;
    }
}
