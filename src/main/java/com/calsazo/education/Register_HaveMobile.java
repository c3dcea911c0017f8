/*
 * Lets a user whose mobile number arrives in the launching intent choose a password and register
 * with an SMS code. On creation it shows the number, asks AccountApi for a salt code through a
 * LoginResponseHandler holding this activity, and attaches two input watchers. The send-code
 * button checks the password and then opens a VerifyCodeDialog for the number. Submit checks all
 * three fields and calls AccountApi.register with the stored sessionToken, or requests a salt code
 * instead when no token is held. Callback objects receive this activity, so they can reach its
 * package-visible fields and the static startCountdown.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.VerifyCodeDialog;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

public class Register_HaveMobile extends BaseFragmentActivity implements View.OnClickListener {

    Button sendCodeButton;
    Button submitButton;
    Context context;
    EditText codeInput;
    /**
     * Sent with the register call; while it is empty, submit requests a salt code instead of
     * registering.
     */
    String sessionToken;
    private String mobile;
    Boolean isSimple = false;
    EditText passwordInput;
    private String password;
    private TextView mobileLabel;
    private String verifyCode;

    int mode = 1;

    // 禁用发送验证码按钮并启动倒计时
    static void startCountdown(Register_HaveMobile activity) {
        // The button is disabled before the timer is started; this method itself never re-enables
        // it.
        activity.sendCodeButton.setEnabled(false);
        new SmsCountdownTimer(activity).start();
    }

    @Override
    public int titleRes() {
        return R.string.register_title;
    }

    @Override
    public void onCreate(Bundle baBundle) {
        super.onCreate(baBundle);

        setContentView(R.layout.activity_register_have_mobile);
        // May be null when the extra is absent; the label then reads "null" through the string
        // concatenation below, and submit reports the missing number because
        // TextUtils.isEmpty(null) is true.
        mobile = this.getIntent().getStringExtra("mobile");

        context = this;

        passwordInput = ((EditText) findViewById(R.id.password_et));
        mobileLabel = ((TextView) findViewById(R.id.account_et));
        codeInput = ((EditText) findViewById(R.id.check_code_et));
        submitButton = (Button) findViewById(R.id.btn_submit);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);

        codeInput.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        mobileLabel.setText(mobile + "");
        isSimple = this.getIntent().getBooleanExtra("issimple", false);
        // A salt code is requested as soon as the screen opens, before any tap, using the number
        // from the intent.
        requestVerifyCode();

        // This must follow setOnClickListener, which makes a view clickable again on Android;
        // reversing the order would leave submit tappable from the start.
        submitButton.setClickable(false);
        submitButton.setTextColor(getResources().getColorStateList(R.color.btn_gousheng));

        codeInput.addTextChangedListener(new RegisterInputWatcher(this));

        passwordInput.addTextChangedListener(new RegisterExactInputWatcher(this));

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 100 is handled: both RESULT_OK and RESULT_CANCELED pass RESULT_OK back
        // to the caller and close this screen, and any other result code leaves it open.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                if (resultCode == RESULT_CANCELED) {
                    setResult(RESULT_OK);
                    finish();
                }

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
            case R.id.btn_send_code:
                // Without a network nothing else in this branch runs.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    UiUtils.showToast(context, "没有网络了，检查一下吧！");
                    break;
                }
                password = passwordInput.getText().toString().trim();
                // After trimming, the length must be 6 to 16. For example "abc12" (5 chars) gives
                // the too-short toast, and "   " trims to empty and gives the empty-password
                // toast.
                if (password == null || password.length() < 6 || password.length() > 16) {
                    if (TextUtils.isEmpty(password)) {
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
                // Here the code is sent through the dialog, not requestVerifyCode; the callback is
                // given this activity.
                final RegisterCodeCallback callback = new RegisterCodeCallback(this);
                final VerifyCodeDialog verifyTextHintDialog = new VerifyCodeDialog(this, callback, mobile, 1);
                verifyTextHintDialog.show();
                break;
            case R.id.btn_submit:
                verifyCode = codeInput.getText().toString();
                password = passwordInput.getText().toString().trim();
                final String mobi = mobile;
                final String pass = password;
                final String code = verifyCode;
                // True only when the number, password and code are all non-empty.
                Boolean bb = TextUtils.isEmpty(mobi) || TextUtils.isEmpty(pass) || TextUtils.isEmpty(code) ? false : true;
                if (bb) {
                    if (password.length() < 6 || password.length() > 16) {
                        UiUtils.showToast(this, "密码请输入6-16位");
                        return;
                    }
                    // With no token, a fresh salt-code request replaces the register call, so the
                    // user has to tap submit again to register.
                    if (TextUtils.isEmpty(sessionToken)) {
                        requestVerifyCode();
                        return;
                    }
                    final AccountApi regApi = new AccountApi(this);
                    regApi.setListener(new RegisterResponseHandler(this));
                    regApi.register(mobi, pass, code, sessionToken);

                } else {
                    // Only the first empty field is reported, checked in the order number,
                    // password, code.
                    if (TextUtils.isEmpty(mobile)) {
                        UiUtils.showToast(this, "请输入手机号码");
                    } else if (TextUtils.isEmpty(password)) {
                        UiUtils.showToast(this, "请输入密码");
                    } else if (TextUtils.isEmpty(verifyCode)) {
                        UiUtils.showToast(this, "请输入验证码");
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
        api.setListener(new LoginResponseHandler(this));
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
