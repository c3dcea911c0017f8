/*
 * Handles a DynamicApi reply that carries no payload. It dismisses the supplied loading dialog
 * first, then reads the JSON status as text. It calls onSuccess(null) for "0", or onFailure with
 * the server's msg otherwise. A transport failure only dismisses the dialog and does not notify
 * the listener.
 */
package com.calsazo.education.api;

import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonStatusDialogHandler extends AsyncHttpResponseHandler {
    final DynamicApi owner;
    final AnimatedLoadingDialog dialog;

    JsonStatusDialogHandler(DynamicApi owner, AnimatedLoadingDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        String str = "";
        if (arg2 != null) {
            str = new String(arg2);
        }
        // The dialog is dismissed before the listener check, so it closes even when nobody
        // listens.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (owner.listener != null) {
            try {
                JSONObject object = new JSONObject(str);
                if ("0".equals(object.getString("status"))) {
                    owner.listener.onSuccess(null);
                } else {
                    // If msg is missing, getString throws, and the catch below passes the
                    // exception text to onFailure.
                    owner.listener.onFailure(object.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                owner.listener.onFailure(e.toString());
            }
        }
    }

    @Override
    public final void onFailure(int arg0, Header[] arg1, byte[] arg2,
            Throwable arg3) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
