/*
 * InviteHandler posts this through AccountApi.runOnUi after a failed invite request. run() passes
 * the failure JSON as text to the listener's onFailure, then shows a no-network toast on the
 * AccountApi context.
 */
package com.calsazo.education.api;

import com.calsazo.util.UiUtils;

import org.json.JSONObject;

final class InviteFailureTask implements Runnable {
    final InviteHandler parent;
    final JSONObject json;

    InviteFailureTask(InviteHandler parent, JSONObject json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public final void run() {
        parent.api.listener.onFailure(json.toString());
        UiUtils.showToast(parent.api.context, "没有网络了，检查一下吧！");
    }
}
