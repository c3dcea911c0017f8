/*
 * Click handler for the activity's option dialog. Any click first dismisses the dialog if one is
 * set, and the first item starts payment in a mode chosen by VIP status.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    final JsBridgeActivity activity;

    DialogItemClickListener(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
            activity.onDialogDismissed();
        }
        // Only index 0 acts: VIP users get payAction(2) and others get payAction(1). Any other
        // index has no further effect.
        switch (index) {
            case 0:
                if (activity.isVip) {
                    activity.payAction(2);
                } else {
                    activity.payAction(1);
                }
                break;

            default:
                break;
        }
    }
}
