/*
 * InviteHandler posts this through AccountApi.runOnUi after a successful invite request. run()
 * maps the body bytes to an InviteModel and passes it to the listener's onSuccess. When the
 * mapping yields null, the raw body text, or an empty string for no body, goes to onFailure.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.InviteModel;

final class InviteSuccessTask implements Runnable {
    final InviteHandler parent;
    final byte[] bytes;

    InviteSuccessTask(InviteHandler parent, byte[] bytes) {
        this.parent = parent;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        final String body = bytes == null ? "" : new String(bytes);
        final InviteModel model = AccountApi.parseJson(body, InviteModel.class);

        if (model != null) {
            parent.api.listener.onSuccess(model);
        } else {
            parent.api.listener.onFailure(body);
        }
    }
}
