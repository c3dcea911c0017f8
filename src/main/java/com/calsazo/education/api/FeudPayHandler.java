/*
 * Handles the reply to a student paying a teacher for a question, and closes the loading dialog
 * that payFeudQuest showed. Both callbacks dismiss the dialog first, then report like
 * BuyAudioHandler: the msg on status 0, the BuyModel on any other status, and exception text on
 * errors.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.BuyModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class FeudPayHandler extends AsyncHttpResponseHandler{

    final AudioApi api;
    final AnimatedLoadingDialog dialog;

    FeudPayHandler(AudioApi apiClient, AnimatedLoadingDialog dialog) {
        api = apiClient;
        this.dialog = dialog;
    };

    @Override
    public final void onSuccess(int i, Header[] headers, byte[] bytes) {
        // Dismissing before the listener check closes the dialog even when no listener is set.
        dialog.dismiss();
        String result = bytes == null ? "" : new String(bytes);
        if (api.listener != null) {
            Gson gson = new Gson();
            try {
                BuyModel model = gson.fromJson(result, BuyModel.class);
                // A null model from an empty body gives no callback, though the dialog is already
                // closed.
                if(model != null && model.status == 0) { //成功
                    api.listener.onSuccess(model.msg);
                } else if(model != null) {
                    api.listener.onFailure(model);
                }
            } catch (JsonSyntaxException e) {
                api.listener.onFailure(e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                api.listener.onFailure(e.toString());
            }
        }
    }

    @Override
    public final void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        dialog.dismiss();
        if (api.listener != null) {
            String errMsg = throwable == null? "" : throwable.toString();
            api.listener.onFailure(errMsg);
        }
    }

}
