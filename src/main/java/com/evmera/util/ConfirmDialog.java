/*
 * A confirmation dialog built from a layout resource. Mode 1 shows left and right buttons with the
 * message rendered as HTML. Any other mode shows one confirm button labelled with rightText, with
 * the message as plain text. Each button gets a listener object that calls the shared
 * DialogListener and then dismisses the dialog: left and confirm call onNegative, right calls
 * onPositive. The constructor always sets mode to 1.
 */
package com.evmera.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.resources.IdRes;
import com.camera.resources.LayoutRes;

public final class ConfirmDialog extends Dialog {

	private Context context;
	/**
	 * These fields are package-visible so the click listener classes can read the listener.
	 */
	String message;

	public ConfirmDialog(Context context, int theme, String leftText, String rightText, String message, DialogListener listener) {
		super(context, theme);
		this.context = context;
		this.leftText = leftText; 
		this.rightText = rightText; 
		this.message = message; 
		this.mode = 1;
		this.listener = listener;
	}

	int mode;
	private LinearLayout yesNoLayout;
	private LinearLayout confirmOnlyLayout;
	TextView titleView;
	
	Button leftButton;
	Button rightButton;
	
	Button confirmButton;
	
	DialogListener listener;
	
	String leftText;
	String rightText;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.yes_or_no_dialog);
		yesNoLayout = (LinearLayout) findViewById(IdRes.yes_no);
		confirmOnlyLayout = (LinearLayout) findViewById(IdRes.confirm_only);
		// onCreate runs once, when the dialog is first created, so field changes after that do not
		// reach the views.
		if(mode == 1){
			yesNoLayout.setVisibility(View.VISIBLE);
			confirmOnlyLayout.setVisibility(View.GONE);
			
			titleView = (TextView) findViewById(IdRes.title);
			leftButton = (Button) findViewById(IdRes.left);
			rightButton = (Button) findViewById(IdRes.right);

			titleView.setText(Html.fromHtml(message));
			
			leftButton.setOnClickListener(new LeftClickListener(this));
			leftButton.setText(leftText);
			rightButton.setOnClickListener(new RightClickListener(this));
			rightButton.setText(rightText);
		}else {
			yesNoLayout.setVisibility(View.GONE);
			confirmOnlyLayout.setVisibility(View.VISIBLE);
			
			titleView = (TextView) findViewById(IdRes.title);
			confirmButton = (Button) findViewById(IdRes.right_confirm);

			titleView.setText(message);
			
			confirmButton.setOnClickListener(new ConfirmClickListener(this));
			confirmButton.setText(rightText);
		}
	}
}
