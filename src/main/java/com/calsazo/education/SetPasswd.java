/*
 * Resets the password for the mobile number passed as the "mobile" extra, using a verification
 * code and a ticket. A code of type "3" is requested as soon as the screen opens. The send-code
 * button requests one again after checking the new password. The submit button calls resetPassword
 * only once ticket is set, and otherwise just requests a code. Responses go to listener classes
 * that receive this activity; ticket, sendCodeButton and the static startCountdown are
 * package-visible for them. A launched screen returning RESULT_OK or 888 finishes this one.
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
import android.widget.Toast;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.util.AppUtils;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.util.CommonUtils;

public class SetPasswd extends BaseFragmentActivity implements View.OnClickListener {

    private EditText codeEdit;
    private EditText passwordEdit;
    private TextView mobileText;
    Button sendCodeButton;
    private Button submitButton;
    private TextView noMobileLink;
    /**
     * 本地上下文变量
     */
    Context context;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 验证码
     */
    private String code;
    /**
     * 密码
     */
    private String password;

    int state = 1;

    /**
     * Uses the context field, so it must run after onCreate assigns it; onCreate calls it at its
     * end.
     */
    private void sendCode() {
        AccountApi req = new AccountApi(context);
        req.setListener(new SetPasswdCodeListener(this));
        req.getSaltCode(mobile, "3");
    }

    /**
     * Stays null until a response listener fills it in, and decides what submit does.
     */
    String ticket;

    /**
     * The send button is disabled before the countdown thread starts, so no second request can be
     * made while it runs.
     */
    static void startCountdown(SetPasswd passwd) {
        passwd.sendCodeButton.setEnabled(false);
        new SetPasswdCountdownThread(passwd).start();
    }

    /**
     * Looks up the user by mobile; the outcome goes to SetPasswdVerifyListener.
     */
    public final void verifyMobile() {
        AccountApi req = new AccountApi(this);
        req.setListener(new SetPasswdVerifyListener(this));
        req.getUserByMobile(mobile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 验证码
            case R.id.setpwd_sendcode_btn:
                // The password is checked before a code is requested. An empty password, one under
                // 6 characters or one over 14 characters stops here with a toast. For example, 5
                // characters gives the too-short message and 15 gives the too-long one.
                code = codeEdit.getText().toString();
                password = passwordEdit.getText().toString().trim();
                // 判断密码的有效性
                if (password == null || password.length() < 6
                        || password.length() > 14) {
                    if (TextUtils.isEmpty(password)) {
                        AppUtils.showToast(context, "密码不能为空", 2);
                    } else if (password.length() < 6) {
                        AppUtils.showToast(context, "密码少于6位", 2);
                    } else if (password.length() > 11) {
                        AppUtils.showToast(context, "密码大于14位", 2);
                    }
                    return;
                } else if (CommonUtils.containsChinese(password)) {
                    AppUtils.showToast(context, "密码中不能包含中文字符哦~", 2);
                } else {
                    // 请求发送验证码
                    String mobile = this.mobile;
                    AccountApi req = new AccountApi(this);
                    req.setListener(new SetPasswdSendCodeListener(this));
                    // 验证码
                    req.getSaltCode(mobile, "3");
                }
                break;
            // 提交设置密码
            case R.id.setpwd_submit_btn:
                code = codeEdit.getText().toString();
                password = passwordEdit.getText().toString().trim();
                // All three values must be non-empty. The toast names the first missing one, in
                // the order mobile, password, code.
                boolean isValid = !TextUtils.isEmpty(mobile)
                        && !TextUtils.isEmpty(password)
                        && !TextUtils.isEmpty(code);
                if (!isValid) {
                    if (TextUtils.isEmpty(mobile)) {
                        Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(password)) {
                        Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(code)) {
                        Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Submit accepts 6 to 15 characters, so a 15-character password passes this
                    // check.
                    if (password.length() < 6 || password.length() > 15) {
                        Toast.makeText(context, "密码请输入6-15位", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Without a ticket, submit only re-requests a code, and the user must tap
                        // submit again after the ticket arrives.
                        if (TextUtils.isEmpty(ticket)) {
                            sendCode();
                        } else {
                            String mobile = this.mobile;
                            String password = this.password;
                            String code = this.code;
                            AccountApi req1 = new AccountApi(this);
                            req1.setListener(new SetPasswdSubmitListener(this));
                            req1.resetPassword(mobile, password, code, ticket);
                        }
                    }
                }
                break;
            case R.id.signup_no_mobile_link: {
                Intent intent = new Intent(this, Register_NoMobile.class);
                startActivityForResult(intent, 0);
            }
            break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpasswd);
        context = this;
        mobileText = (TextView) this.findViewById(R.id.setpwd_mobile_text);
        passwordEdit = (EditText) this
                .findViewById(R.id.setpwd_password_edit);
        codeEdit = (EditText) this.findViewById(R.id.setpwd_code_edit);
        submitButton = (Button) this.findViewById(R.id.setpwd_submit_btn);
        sendCodeButton = (Button) this.findViewById(R.id.setpwd_sendcode_btn);
        noMobileLink = (TextView) this.findViewById(R.id.signup_no_mobile_link);

        Intent intent = this.getIntent();
        mobile = intent.getStringExtra("mobile");
        mobileText.setText("手机号码：" + mobile);

        // Taps on the code field reach onClick but match no case, so they end in default.
        codeEdit.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        noMobileLink.setOnClickListener(this);

        sendCode();

    }

    @Override
    public void onRightClicked() {
        // Opens the mobile input screen and marks this activity's result as RESULT_OK without
        // finishing it.
        Intent intent = new Intent(this, LoginActivity_InputMobile.class);
        startActivityForResult(intent, 0);
        this.setResult(RESULT_OK);
    }

    /**
     * 布局右边按钮的图标
     *
     * @return 右边按钮的ID
     */
    @Override
    public int rightBtnClickRes() {
        return R.drawable.btn_title_register_click;
    }

    @Override
    public int rightBtnRes() {
        return R.drawable.btn_title_register;
    }

    /**
     * 设置界面标题
     *
     * @return 设置界面标题
     */
    @Override
    public int titleRes() {
        return R.string.activity_title_setpasswd;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Switches on resultCode rather than requestCode, so any launched screen returning
        // RESULT_OK or 888 closes this one.
        switch (resultCode) {
            case RESULT_OK:
                this.finish();
                break;
            case 888:
                this.finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
