/*
 * Shows the purchase prompt as a ConfirmDialog on the activity handler's thread. It carries the
 * exercise id taken from the bridge message, so the confirm button can pass that id on through
 * BuyMemberDialogListener.
 */
package com.calsazo.education;

import com.calsazo.education.widget.ConfirmDialog;

final class BuyMemberDialogRunnable implements Runnable {
    final String id;
    final BuyMemberHandler parent;

    BuyMemberDialogRunnable(BuyMemberHandler buymemberhandler, String s) {
        parent = buymemberhandler;
        id = s;
    }

    @Override
    public final void run() {
        // Nothing is shown when the activity is gone or finishing, so no dialog is attached to a
        // window that is closing.
        if(parent.activity.activity != null && !parent.activity.activity.isFinishing()) {
            (new ConfirmDialog(parent.activity.activity, 4, "\u8D2D\u4E70\u6216\u6210\u4E3A\u4F1A\u5458\uFF0C<br>\u5C31\u80FD\u67E5\u770B\u5168\u90E8\u9898\u76EE\u54E6~", "\u6211\u77E5\u9053\u4E86", "\u7ACB\u5373\u8D2D\u4E70", new BuyMemberDialogListener(this))).show();
        }
    }
}
