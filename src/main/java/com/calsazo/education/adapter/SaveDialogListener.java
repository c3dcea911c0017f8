/*
 * Listener given to the dialog shown after a purchase. Its onPublished is empty, so publishing
 * triggers nothing further here.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.widget.PublishCallback;

final class SaveDialogListener implements PublishCallback {
    final BuyCallback callback;

    SaveDialogListener(BuyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPublished() {
    }
}
