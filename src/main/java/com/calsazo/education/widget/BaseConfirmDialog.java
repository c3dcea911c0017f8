package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calsazo.education.R;

/**
 * A dialog with a title and two buttons in the layout the subclass gives. The left button reports
 * index 0 and the right one index 1 to the listener; either closes the dialog.
 */
public abstract class BaseConfirmDialog extends Dialog implements View.OnClickListener {

	private final String title;
	private final String leftText;
	private final String rightText;
	private final IndexSelectListener listener;

	public BaseConfirmDialog(Context context, String title, String leftText, String rightText, IndexSelectListener listener) {
		super(context);
		this.title = title;
		this.leftText = leftText;
		this.rightText = rightText;
		this.listener = listener;
	}

	public abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The subclass layout must hold dialog_title, dialog_left and dialog_right, or the lines
		// below fail with a NullPointerException.
		setContentView(getLayoutId());
		((TextView) findViewById(R.id.dialog_title)).setText(title);
		TextView left = (TextView) findViewById(R.id.dialog_left);
		TextView right = (TextView) findViewById(R.id.dialog_right);
		left.setText(leftText);
		right.setText(rightText);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			// Any view other than dialog_right reports 0, including a view a subclass wires to
			// this listener.
			listener.onIndexSelected(v.getId() == R.id.dialog_right ? 1 : 0);
		}
	}
}
