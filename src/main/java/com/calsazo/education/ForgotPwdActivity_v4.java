/*
 * Handles a forgotten or reset password for the mobile number passed in the intent. A code
 * request, type "3" to getSaltCode, is sent as soon as the screen opens, with SaltCallback
 * handling the reply. Text watchers on the code and password fields and click listeners on the two
 * buttons are helper classes that receive this activity. resetPassword sends the number, code, new
 * password and the ticket field through AccountApi. The oldUserSetPasswd extra only switches the
 * title.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.AccountApi;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记密码和重置密码界面
 */
public class ForgotPwdActivity_v4 extends BaseFragmentActivity {
    Context context;
    private TextView mobileText;
    EditText passwordInput, codeInput;
    Button submitButton, sendCodeButton;
    /**
     * ticket is never assigned in this class, so resetPassword sends whatever value other classes
     * store in it, or null.
     */
    String mobile, password, code, ticket;
    int countdown = 1;// 校验类型验证码倒计时
    private boolean oldUser = false;

    void resetPassword(String mobileNumber, String verifyCode, String newPassword) {
        AccountApi profileApi = new AccountApi(this);
        profileApi.setListener(new ResetPasswordCallback(this));
        profileApi.resetPassword(mobileNumber, verifyCode, newPassword, ticket);
    }

    /**
     * Returns true only when all three strings are non-null and non-empty; whitespace counts as
     * content, so checkInput("1", " ", "a") is true.
     */
    static boolean checkInput(String first, String second, String third) {
        return !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second) && !TextUtils.isEmpty(third);
    }

    // 禁用发送按钮并开始倒计时
    void startCountdown() {
        // The send button is disabled before the timer starts, so a second code request can't be
        // made while a countdown runs.
        sendCodeButton.setEnabled(false);
        new SendCodeCountDownTimer(this).start();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forgot_pwd_v4);
        context = this;
        mobileText = (TextView) findViewById(R.id.mobile);
        codeInput = (EditText) findViewById(R.id.code);
        passwordInput = (EditText) findViewById(R.id.password);
        submitButton = (Button) findViewById(R.id.login_again);
        sendCodeButton = (Button) findViewById(R.id.send_code);
        // mobile is null when the extra is missing; mobile + "" then shows the text "null".
        mobile = this.getIntent().getStringExtra("mobile");
        oldUser = this.getIntent().getBooleanExtra("oldUserSetPasswd", false);
        if (!oldUser) {
            mTitleTv.setText(getResources().getString(R.string.forgot_password_title));
        } else {
            mTitleTv.setText(getResources().getString(R.string.password_manager));
        }

        // 设置按钮不能点击
        submitButton.setClickable(false);
        // The submit button starts unclickable with the plain background, and it is set
        // unclickable again after requestCode, so enabling it is left to code outside onCreate.
        submitButton.setBackgroundResource(R.drawable.button_blue_n);

        mobileText.setText(mobile + "");

        passwordInput.addTextChangedListener(new ForgotPwdFirstWatcher(this));

        codeInput.addTextChangedListener(new ForgotPwdSecondWatcher(this));

        sendCodeButton.setOnClickListener(new ForgotPwdSubmitClickListener(this));

        submitButton.setOnClickListener(new ForgotPwdVerifyClickListener(this));

        // The code is requested right away, before the user taps the send button.
        requestCode();
        submitButton.setClickable(false);
    }

    public int titleRes() {
        return R.string.forgot_password_title;
    }

    /**
     * For request 100, both RESULT_OK and 0, which is RESULT_CANCELED as sent by the back key,
     * return result 101 to the caller and close this screen. As a result, a finished or abandoned
     * child screen ends the whole flow.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(101);
                    this.finish();
                }
                if (resultCode == 0) {// 点击返回键时候的resultCode
                    setResult(101);
                    this.finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This uses the context field, so it must run after onCreate assigns it.
     */
    final void requestCode() {
        AccountApi profileApi = new AccountApi(context);
        profileApi.setListener(new SaltCallback(this));
        profileApi.getSaltCode(mobile, "3");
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
