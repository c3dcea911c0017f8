/*
 * Builds a themed confirmation dialog from the yes_or_no_dialog layout and reports the user's
 * choice to a ConfirmListener. The constructors only store texts, style and listener. onCreate
 * then shows either the two-button layout (style 1 or 4) or the single-button layout and hides the
 * other. The button click listeners call back through the package-visible listener field and then
 * dismiss the dialog, so the listener must be non-null before any button is pressed.
 */
package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsazo.education.R;

/**
 * The gerenal purpose dialog which provides the ability to let user make selecting decisions among choices
 */
public final class ConfirmDialog extends Dialog {

	private Context context;

	TextView messageView;

	Button cancelButton;
	Button confirmButton;
	Button singleButton;
	String cancelText;

	String confirmText;

	String message;
	int style;
	/* style 1 or 4: two buttons, any other style: single button */
	ConfirmListener listener;

	private LinearLayout multiButtonLayout;
	private LinearLayout singleButtonLayout;

	/**
	 * Two-button form with the default style 1.
	 */
	public ConfirmDialog(Context context, String cancelText, String confirmText, String message,
	                     ConfirmListener listener) {
		super(context, R.style.class_dialog);

		this.context = context;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
		this.message = message;
		style = 1;
		this.listener = listener;
	}

	/**
	 * cancelText stays null here, and only the two-button styles 1 and 4 read it.
	 */
	public ConfirmDialog(Context context, int style, String message, String confirmText, ConfirmListener listener) {
		super(context, R.style.class_dialog);

		this.context = context;
		this.confirmText = confirmText;
		this.message = message;
		this.style = style;
		this.listener = listener;
	}

	public ConfirmDialog(Context context, int style, String message, String cancelText, String confirmText, ConfirmListener listener) {
		super(context, R.style.class_dialog);

		this.context = context;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
		this.message = message;
		this.style = style;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// inflate layout.
		setContentView(R.layout.yes_or_no_dialog);

		// resolve views.

		//init layout
		multiButtonLayout = (LinearLayout) findViewById(R.id.multi_button);
		singleButtonLayout = (LinearLayout) findViewById(R.id.single_button);

		// Any other style value, including 0 or negative ones, goes to the single-button branch.
		if (style == 1 || style == 4) {
			multiButtonLayout.setVisibility(View.VISIBLE);
			singleButtonLayout.setVisibility(View.GONE);

			messageView = (TextView) findViewById(R.id.message);
			cancelButton = (Button) findViewById(R.id.cancel_button);
			// Style 4 differs from style 1 only in the cancel text color selector.
			if (style == 4) {
				cancelButton.setTextColor(context.getResources().getColorStateList(R.color.dialog_cancel_text_selector));
			}
			confirmButton = (Button) findViewById(R.id.confirm_button);
			// In the two-button branch the message is parsed as HTML, while the single-button
			// branch sets it as plain text.
			messageView.setText(Html.fromHtml(message));

			// cancel button notifies the listener and closes dialog.
			cancelButton.setOnClickListener(new CancelClickListener2(this));
			cancelButton.setText(cancelText);

			// confirm button notifies the listener and closes dialog.
			confirmButton.setOnClickListener(new ConfirmClickListener2(this));
			confirmButton.setText(confirmText);
		} else {
			multiButtonLayout.setVisibility(View.GONE);
			singleButtonLayout.setVisibility(View.VISIBLE);
			messageView = (TextView) findViewById(R.id.message);
			singleButton = (Button) findViewById(R.id.single_button_btn);
			messageView.setText(message);

			singleButton.setOnClickListener(new SingleConfirmClickListener(this));
			singleButton.setText(confirmText);
		}
	}

}
