/*
 * Holds the title and picture views of one banner row, so getView can reuse them instead of
 * looking them up again.
 */
package com.calsazo.education;

import android.widget.ImageView;
import android.widget.TextView;

final class BannerViewHolder {
    final OpsActivity activity;
    public ImageView pictureView;
    public TextView titleView;

    BannerViewHolder(OpsActivity sourceActivity) {
        this.activity = sourceActivity;
    }
}
