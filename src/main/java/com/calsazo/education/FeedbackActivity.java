/*
 * Collects feedback text and optional contact details and submits them through
 * AccountApi.submitQuestion, with FeedbackCallback handling the response. When the feedback text
 * is empty or only whitespace, a toast is shown instead of a request.
 */
package com.calsazo.education;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.AccountApi;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends BaseFragmentActivity implements View.OnClickListener {

    EditText contentInput;
    private EditText contactInput;

    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.view_base_new);

        super.onCreate(savedInstanceState);
        findViewById(R.id.submit).setOnClickListener(this);

        contentInput = (EditText) findViewById(R.id.text);
        contactInput = (EditText) findViewById(R.id.contact);
    }

    public int titleRes() {
        return R.string.feedback;
    }

    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.submit:
                Editable content = contentInput.getText();
                Editable contact = contactInput.getText();
                // Null Editables become empty strings, so the contact may be sent empty while the
                // content check below still applies.
                String contentStr = content != null ? content.toString() : "";
                String contactStr = contact != null ? contact.toString() : "";
                // Trimming makes input of only spaces count as empty; for example, "   " trims to
                // length 0 and shows the prompt instead of sending.
                if (contentStr.trim().length() != 0) {
                    // A new AccountApi is created on each tap, and nothing here stops repeated
                    // taps while a request is pending.
                    AccountApi profileApi = new AccountApi(FeedbackActivity.this);
                    profileApi.setListener(new FeedbackCallback(this));
                    profileApi.submitQuestion(contentStr, contactStr);
                    break;
                } else {
                    UiUtils.showToast((Context) FeedbackActivity.this, "您还没有输入反馈哦，请写上您宝贵的意见吧");
                }
                break;
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
