/*
 * Asks the user to confirm publishing a piece of content, with a toggle row and a submit button.
 * Back and outside taps cannot cancel the dialog, so submit is the way out. Submit sends the
 * request through DynamicApi only when the toggle is on, closes the dialog and notifies the
 * PublishCallback. The dialog also acts as the request's listener.
 */
package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.util.UiUtils;

public final class PublishDialog extends Dialog implements View.OnClickListener, ApiListener {
    private TextView titleView;
    private TextView subtitleView;
    private ImageView checkIcon;
    private LinearLayout agreeRow;
    /**
     * Starts false, so the toggle row must be tapped once before submit will publish.
     */
    private boolean checked = false;
    private TextView submitButton;
    private String title;
    private String subtitle;
    private Context context;
    private int id;

    private String content;
    private PublishCallback callback;

    public PublishDialog(Context context, int id, String content, String title, String subtitle, PublishCallback callback) {
        super(context, R.style.class_dialog);
        this.context = context;
        this.id = id;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_dynamic_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.titleView = ((TextView) findViewById(R.id.title));
        this.subtitleView = ((TextView) findViewById(R.id.saveinfo));
        this.checkIcon = ((ImageView) findViewById(R.id.publish_img));
        this.agreeRow = ((LinearLayout) findViewById(R.id.select_publish));
        this.agreeRow.setOnClickListener(this);
        this.submitButton = ((TextView) findViewById(R.id.btn_sure));
        this.submitButton.setOnClickListener(this);
        this.titleView.setText(this.title);
        this.subtitleView.setText(this.subtitle);
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.select_publish:
                // Each tap flips the flag and swaps the check image to match.
                if (!this.checked) {
                    this.checked = true;
                    this.checkIcon.setImageResource(R.drawable.publish_checked);
                } else {
                    this.checked = false;
                    this.checkIcon.setImageResource(R.drawable.publish_unchecked);
                }
                break;
            case R.id.btn_sure:
                // When unchecked, the dialog closes without publishing; only the checked state
                // sends the request.
                if (!this.checked) {
                    dismiss();
                } else {
                    // The id is sent as text, for example 42 becomes "42", and the last argument
                    // is an empty string.
                    DynamicApi api = new DynamicApi(this.context, 0);
                    api.setListener(this);
                    api.publishTrend("" + this.id, this.content, "");
                    dismiss();
                }
                // Runs right after the request is sent, before any result arrives, and a null
                // callback would throw here.
                this.callback.onPublished();
                break;
        }
    }

    /**
     * The dialog is usually already dismissed when this arrives, so the toast uses the stored
     * context. Failures show nothing.
     */
    public void onSuccess(Object msg) {
        UiUtils.showToast(context,"发布成功");
    }

    public void onFailure(Object msg) {

    }
}
