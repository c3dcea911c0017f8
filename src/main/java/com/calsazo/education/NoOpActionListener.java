/*
 * PublishCallback that ignores onPublished; the activity it stores is not used here.
 */
package com.calsazo.education;

import com.calsazo.education.widget.PublishCallback;

final class NoOpActionListener implements PublishCallback {

    final JsBridgeActivity activity;

    NoOpActionListener(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPublished() {
    }
}
