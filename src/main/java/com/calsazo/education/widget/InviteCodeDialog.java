package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.api.VipApi;

/**
 * Dialog asking for the salesperson's invite code of a membership order. The code is sent with
 * the order id; once the server accepts it, the listener gets the code and the dialog closes.
 * Problems are shown in the message line under the input.
 */
public final class InviteCodeDialog extends Dialog {
	Context context;
	CodeSelectListener listener;
	/**
	 * Id of the order the code is bound to.
	 */
	String orderId;

	/**
	 * Both stay null until onCreate runs, that is, until the dialog is first shown.
	 */
	EditText codeInput;
	TextView messageView;

	public InviteCodeDialog(Context context, String orderId, CodeSelectListener listener) {
		super(context, R.style.class_dialog);
		this.context = context;
		this.orderId = orderId;
		this.listener = listener;
	}

	/**
	 * Each call makes a new request; SalesCodeCallback handles the reply for this code.
	 */
	static void submitCode(InviteCodeDialog dialog, String code) {
		// A new VipApi is made on each call and nothing cancels an earlier one, so several quick
		// submits can each get a reply.
		VipApi api = new VipApi(dialog.context);
		api.setListener(new SalesCodeCallback(dialog, code));
		api.createSalesCode(code, dialog.orderId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold invite_code_edit, invite_code_cancel and invite_code_submit, or the
		// lines below fail with a NullPointerException.
		setContentView(R.layout.dialog_invite_code);

		codeInput = (EditText) findViewById(R.id.invite_code_edit);
		messageView = (TextView) findViewById(R.id.invite_code_message);
		codeInput.addTextChangedListener(new ClearInputWatcher(this));
		findViewById(R.id.invite_code_cancel).setOnClickListener(new DismissClickListener(this));
		findViewById(R.id.invite_code_submit).setOnClickListener(new SubmitClickListener(this));
	}
}
