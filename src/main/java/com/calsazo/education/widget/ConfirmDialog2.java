/*
 * A full-screen confirmation dialog built from the dialog_confirm_new2 layout, showing either a
 * two-button row or a single-button row. The constructor only stores the texts and the callback.
 * onCreate inflates the layout, picks a row by mode, and attaches click handlers that read this
 * dialog's package-visible listener field. The first button only dismisses the dialog, while the
 * second or single button calls onConfirm and then dismisses.
 */
package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calsazo.education.R;

public final class ConfirmDialog2 extends Dialog {
	String firstText;
	String secondText;
	String messageText;
	int mode; // 1--两个按钮， 其他--1个按钮

	private Context context = null;
	/**
	 * This must be non-null before a confirming button is clicked, because those handlers call
	 * onConfirm on it directly.
	 */
	ConfirmListener2 listener = null;

	private LinearLayout twoButtonLayout = null;
	private LinearLayout oneButtonLayout = null;
	Button firstButton = null;
	Button secondButton = null;
	Button singleButton = null;
	
	public ConfirmDialog2(Context context, String first, String second, String message, ConfirmListener2 listener) {
		super(context, R.style.Dialog_Fullscreen);
		this.context = context;
		this.firstText = first;
		this.secondText = second;
		this.messageText = message;
		// Every dialog made through this constructor uses the two-button row.
		this.mode = 1;
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm_new2);

		twoButtonLayout = (LinearLayout)findViewById(R.id.twoButtonLayout);
		oneButtonLayout = (LinearLayout)findViewById(R.id.oneButtonLayout);

		// Only the row chosen by mode stays visible; the other is set to GONE so it takes no space
		// in the layout.
		if (mode == 1) {
			twoButtonLayout.setVisibility(View.VISIBLE);
			oneButtonLayout.setVisibility(View.GONE);

			firstButton = (Button) findViewById(R.id.firstButton);
			secondButton = (Button) findViewById(R.id.secondButton);
			firstButton.setOnClickListener(new DismissClickListener4(this));
			firstButton.setText(firstText);
			// The second button confirms, so its handler calls the listener before dismissing; the
			// first button's handler only dismisses.
			secondButton.setOnClickListener(new FirstButtonListener(this));
			secondButton.setText(secondText);
		} else {
			twoButtonLayout.setVisibility(View.GONE);
			oneButtonLayout.setVisibility(View.VISIBLE);

			singleButton = (Button) findViewById(R.id.singleButton);
			singleButton.setOnClickListener(new SingleButtonListener(this));
			singleButton.setText(secondText);
		}
	}
}
