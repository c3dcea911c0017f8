/*
 * Callback given to the post-purchase PublishDialog; onPublished does nothing, so publishing from
 * that dialog triggers no further work here.
 */
package com.calsazo.education;

import com.calsazo.education.widget.PublishCallback;

final class PurchaseDialogDismissCallback implements PublishCallback {

	final PurchaseSuccessCallback parent;

	PurchaseDialogDismissCallback(PurchaseSuccessCallback purchaseSuccessCallback) {
		this.parent = purchaseSuccessCallback;
	}

	@Override
    public void onPublished() {
    }
}
