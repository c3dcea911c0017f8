package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.model.VerifyCodeImageModel;

/**
 * Dialog asking the user to type in a captcha. It loads a captcha
 * image from server, allows user to refresh it (when not readable),
 * and after user has input the code, the code is submitted to server.
 * If verified, a {@link OnVerifiedListener#onVerified()} callback will be raised.
 */
public final class VerifyCodeDialog extends Dialog {
	/**
	 * Fields are package-private so the listener and callback classes in this package can read and
	 * update the dialog's state.
	 */
	Context context;
	OnVerifiedListener listener;

	TextView errorView;
	ImageView captchaView;
	Button refreshButton;
	EditText codeInput;
	Button cancelButton;
	Button confirmButton;
	String cancelText = "取消";
	String confirmText = "确定";
	/**
	 * phoneNumber and verifyType are only passed through to the server with the typed code.
	 */
	String phoneNumber = "";
	int verifyType = -1;
	/**
	 * Stays null until the first captcha load succeeds; submitting is refused while it is null.
	 */
	VerifyCodeImageModel captchaModel;

	/**
	 * Create a new {@link VerifyCodeDialog} instance.
	 *
	 * @param context  host context
	 * @param listener listener to user verified
	 */
	public VerifyCodeDialog(Context context, OnVerifiedListener listener, String phoneNumber, int verifyType) {
		// Raw theme resource id, the same one ConfirmDialog and SelectionDialog use.
		super(context, R.style.class_dialog);
		this.context = context;
		this.listener = listener;
		this.phoneNumber = phoneNumber;
		this.verifyType = verifyType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// inflate layout.
		setContentView(R.layout.dialog_verify_code);

		// resolve views.
		errorView = (TextView) findViewById(R.id.verify_code_err_msg);
		captchaView = (ImageView) findViewById(R.id.captcha_image);
		refreshButton = (Button) findViewById(R.id.change_captcha);
		// setFlags replaces every paint flag, so anti-aliasing is listed again next to the
		// underline.
		refreshButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // underline refresh button
		codeInput = (EditText) findViewById(R.id.verify_code);
		cancelButton = (Button) findViewById(R.id.cancel_code);
		confirmButton = (Button) findViewById(R.id.submit_code);

		// handle input change. clear error message when user change code input.
		codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));

		// download captcha image from server.
		loadCaptcha();

		// refresh button will reload captcha.
		refreshButton.setOnClickListener(new RefreshCodeClickListener(this));

		// cancel button closes dialog.
		cancelButton.setOnClickListener(new DismissClickListener3(this));
		cancelButton.setText(cancelText);

		// confirm button will submit captcha input for verification.
		confirmButton.setOnClickListener(new SubmitCodeClickListener(this));
		confirmButton.setText(confirmText);
	}

	/**
	 * Each call makes a new AccountApi, so a late reply from an earlier request can still
	 * overwrite the image.
	 */
	void loadCaptcha() {
		AccountApi accountApi = new AccountApi(context);
		accountApi.setListener(new LoadCaptchaCallback(this));
		accountApi.getVerifyCodeImage();
	}
}
