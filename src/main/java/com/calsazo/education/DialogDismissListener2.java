/*
 * Receives the publish result of the dialog that PurchaseSuccessCallback3 shows; onPublished does
 * nothing, so the detail screen stays as it is.
 */
package com.calsazo.education;

import com.calsazo.education.widget.PublishCallback;

final class DialogDismissListener2 implements PublishCallback {
    final PurchaseSuccessCallback3 parent;

    DialogDismissListener2(PurchaseSuccessCallback3 purchasesuccesscallback3) {
        parent = purchasesuccesscallback3;
    }

    @Override
    public final void onPublished() {

    }
}
