/*
 * Registers a new account from a typed mobile number, password and SMS code. A separate watcher
 * built with this activity is attached to each input, and refreshSubmitState sets the submit
 * button's clickability, text colour and background from the field lengths. The send-code button
 * validates the number and password, then asks AccountApi for a salt code through
 * SaltCodeCallback. Submit checks the fields again and calls AccountApi.register with
 * sessionToken, or requests a salt code instead when no token is held yet. startCountdown is
 * static and package-visible so callers holding this activity can start the timer.
 */
package com.calsazo.education;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

public class Register_NoMobile extends BaseFragmentActivity implements View.OnClickListener {

    Button sendCodeButton;
    Button submitButton;
    Context context;
    EditText mobileInput;
    EditText codeInput;
    /**
     * Sent with register; while it is empty, submit requests a salt code instead.
     */
    String sessionToken;
    Boolean isSimple = false;
    EditText passwordInput;
    String mobile;
    private String password;
    private String verifyCode;

    // 根据输入长度切换提交按钮的可用状态
    static void refreshSubmitState(Register_NoMobile activity) {
        // Enabled only when the code has at least 6 chars, the number exactly 11 and the password
        // at least 6 (length > 5). For example, an 11-digit number, a 6-digit code and a 5-char
        // password keep the button disabled. Lengths are read untrimmed, so spaces count.
        if (activity.codeInput.getText().length() >= 6 && activity.mobileInput.getText().length() == 11 && activity.passwordInput.getText().length() > 5) {
            activity.submitButton.setClickable(true);
            activity.submitButton.setTextColor(activity.getResources().getColorStateList(R.color.button_enabled_text_selector));
            activity.submitButton.setBackgroundResource(R.drawable.button_enabled_bg);
        } else {
            activity.submitButton.setClickable(false);
            activity.submitButton.setTextColor(activity.getResources().getColorStateList(R.color.btn_gousheng));
            activity.submitButton.setBackgroundResource(R.drawable.button_disabled_bg);
        }
    }

    // 禁用发送验证码按钮并启动倒计时
    static void startCountdown(Register_NoMobile activity) {
        // The button is disabled before the timer starts; nothing in this method turns it back on.
        activity.sendCodeButton.setEnabled(false);
        new SendCodeCountDownTimer2(activity).start();
    }

    @Override
    public int titleRes() {
        return R.string.register_title;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_register_nomobile);

        context = this;

        mobileInput = ((EditText) findViewById(R.id.account_et));
        passwordInput = ((EditText) findViewById(R.id.password_et));
        codeInput = ((EditText) findViewById(R.id.check_code_et));
        submitButton = (Button) findViewById(R.id.btn_submit);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);

        // When the extra is absent, the field's initial false is kept.
        isSimple = getIntent().getBooleanExtra("issimple", isSimple);

        codeInput.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // This must come after setOnClickListener, which marks the view clickable again; otherwise
        // submit would accept taps before any field is filled.
        submitButton.setClickable(false);
        submitButton.setTextColor(getResources().getColorStateList(R.color.btn_gousheng));


        // Each input gets its own watcher object, constructed with this activity.
        codeInput.addTextChangedListener(new RegisterNameWatcher(this));

        mobileInput.addTextChangedListener(new RegisterPasswordWatcher(this));

        passwordInput.addTextChangedListener(new RegisterCodeWatcher(this));

    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
            case R.id.btn_send_code:
                if (!NetworkUtils.isNetworkConnected(context)) {
                    UiUtils.showToast(context, "没有网络了，检查一下吧！");
                    break;
                }
                // The code is read here, but only the number and password are validated on this
                // path.
                verifyCode = codeInput.getText().toString();
                mobile = mobileInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                // The number must be exactly 11 chars after trimming and the password 6 to 16. The
                // first failing rule picks the toast, number before password: a 10-digit number
                // gives the too-short-number toast even if the password is empty too.
                if (mobile == null || mobile.length() != 11 || password == null || password.length() < 6 || password.length() > 16) {
                    if (TextUtils.isEmpty(mobile)) {
                        UiUtils.showToast(this, "请输入手机号");
                    } else if (mobile.length() < 11) {
                        UiUtils.showToast(this, "手机号少于11位");
                    } else if (mobile.length() > 11) {
                        UiUtils.showToast(this, "手机号大于11位");
                    } else if (TextUtils.isEmpty(password)) {
                        UiUtils.showToast(this, "密码不能为空");
                    } else if (password.length() < 6) {
                        UiUtils.showToast(this, "密码少于6位");
                    } else if (password.length() > 16) {
                        UiUtils.showToast(this, "密码大于16位");
                    }
                    break;
                }
                if (CommonUtils.containsChinese(password)) {
                    UiUtils.showToast(context, "密码中不能包含中文字符哦~");
                    break;
                }
                // requestVerifyCode reads the mobile field assigned just above, so the trimmed
                // typed number is what gets sent.
                requestVerifyCode();
                break;
            case R.id.btn_submit:
                verifyCode = codeInput.getText().toString();
                mobile = mobileInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                final String mobi = mobile;
                final String pass = password;
                final String code = verifyCode;
                // True only when the number, password and code are all non-empty.
                boolean bb = TextUtils.isEmpty(mobi) || TextUtils.isEmpty(pass) || TextUtils.isEmpty(code) ? false : true;
                if (bb) {
                    // Only the password length is checked again on this path.
                    if (6 > password.length() || password.length() > 16) {
                        UiUtils.showToast(this, "密码请输入6-16位");
                        return;
                    }
                    // With no token yet, a salt-code request is made instead, and the user must
                    // tap submit again to register.
                    if (TextUtils.isEmpty(sessionToken)) {
                        requestVerifyCode();
                        return;
                    }
                    final AccountApi regApi = new AccountApi(this);
                    regApi.setListener(new RegisterCallback(this));
                    regApi.register(mobi, pass, code, sessionToken);
                } else {
                    // One toast per tap, for the first empty field in the order number, code,
                    // password (a different order from the sibling screen that already has a
                    // number).
                    if (TextUtils.isEmpty(mobile)) {
                        UiUtils.showToast(this, "请输入手机号码");
                    } else if (TextUtils.isEmpty(verifyCode)) {
                        UiUtils.showToast(this, "请输入验证码");
                    } else if (TextUtils.isEmpty(password)) {
                        UiUtils.showToast(this, "请输入密码");
                    }
                    return;
                }
                break;
            default:
                break;
        }
    }

    private void requestVerifyCode() {
        final AccountApi api = new AccountApi(context);
        api.setListener(new SaltCodeCallback(this));
        // onClick assigns the mobile field before every call that reaches this method.
        api.getSaltCode(mobile, "1");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
