/*
 * Base for API clients. It holds the Context they were built with and the ApiListener that
 * response handlers in this package report to. It also offers two UI helpers: a full-screen
 * request-failure toast and a guarded dialog dismissal.
 */
package com.calsazo.education.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsazo.education.R;

public class BaseApiClient {

    /**
     * Set through setListener and read directly by the response handlers, several of which check
     * it for null before calling it.
     */
    protected ApiListener listener;
    protected boolean cancelled = false;
    final Context context;

    /**
     * 设置监听器
     */
    public final void setListener(ApiListener listener) {
        this.listener = listener;
    }

    public BaseApiClient(final Context context) {
        this.context = context;
    }

    protected final void showErrorToast() {
        if (context != null) {
            Context context = this.context;
            // Assumes the context is an Activity; any other Context makes this cast throw
            // ClassCastException.
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            View toastView = inflater.inflate(R.layout.custom_toast, null);
            Toast toast = new Toast(this.context);

            //关闭或打开顶部提示框
            RelativeLayout toast_top_msg = (RelativeLayout) toastView.findViewById(R.id.toast_top_msg);
            RelativeLayout toast_bottom_msg = (RelativeLayout) toastView.findViewById(R.id.toast_bottom_msg);
            TextView bottom_text_msg = (TextView) toastView.findViewById(R.id.bottom_text_msg);

            TextView text_msg = (TextView) toastView.findViewById(R.id.text_msg);
            text_msg.setText(context.getResources().getText(R.string.request_fail_msg));
            bottom_text_msg.setText(context.getResources().getText(R.string.request_fail_msg));
            // Only the bottom message layout is shown, though both text views get the same
            // request-failure string.
            toast_top_msg.setVisibility(View.GONE);
            toast_bottom_msg.setVisibility(View.VISIBLE);
            toast.setGravity(Gravity.FILL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }
    }
    /**
     * Dismisses only when both the dialog and its window exist. Any exception from dismiss,
     * IllegalArgumentException included, is caught and dropped, so callers never see one.
     */
    protected static void dismissDialog(AlertDialog dialog) {
        try {
            if (dialog != null && dialog.getWindow() != null) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {

        } finally {
            // do nothing
        }
    }

}
