package com.calsazo.education;

import android.content.Intent;
import android.provider.Settings;

import com.calsazo.education.widget.ConfirmListener;

/**
 * No network when the crop was confirmed: "settings" opens the network settings.
 */
final class RetryListener implements ConfirmListener {
    final CropImage image;

    RetryListener(CropImage image) {
        this.image = image;
    }

    @Override
    public final void onConfirm() {
        // Opens the system's wireless settings. The crop screen is not finished, so the user can
        // come back and confirm again.
        image.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    @Override
    public final void onCancel() {
    }
}
