/*
 * Handles the response of VipApi.useProduct, first dismissing the loading dialog that useProduct
 * may have shown, on success and failure alike. Status zero passes the model to onSuccess and -2
 * passes the server message to onFailure. Any other status only shows the message as a toast.
 * Neither a parse error nor a transport failure reaches the listener.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.UseProductModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class UseProductHandler extends AsyncHttpResponseHandler {
    final VipApi api;
    /**
     * Null when useProduct was called without a loading dialog, hence the null checks before each
     * dismiss.
     */
    final AnimatedLoadingDialog dialog;

    UseProductHandler(VipApi vipApi, AnimatedLoadingDialog animatedloadingdialog) {
        super();
        this.api = vipApi;
        this.dialog = animatedloadingdialog;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Dismissal comes before everything else, so the dialog closes even when there is no
        // listener or parsing throws.
        if (dialog != null) {
            dialog.dismiss();
        }
        ApiListener listener = api.listener;
        try {
            if (listener != null) {
                String s = "";
                if (responseBody != null) {
                    s = new String(responseBody);
                }
                Gson gson = new Gson();
                UseProductModel useproductmodel = gson.fromJson(s, UseProductModel.class);
                if (useproductmodel.status == 0) {
                    api.listener.onSuccess(useproductmodel);
                } else if (useproductmodel.status == -2) {
                    api.listener.onFailure(useproductmodel.msg);
                } else {
                    UiUtils.showToast(api.context, useproductmodel.msg);
                }
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (responseBody != null) {
            new String(responseBody);
        }
    }
}
