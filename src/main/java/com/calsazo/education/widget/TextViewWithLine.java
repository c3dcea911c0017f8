/*
 * Compound view that inflates a layout holding a text view and a line, adds it as its only child,
 * and takes the text from a styleable attribute.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.R;

public class TextViewWithLine extends RelativeLayout {
	private View rootView;
	private TextView textView;
	private LayoutInflater inflater;
	private View line;

	public TextViewWithLine(Context context) {
		super(context);
		initView(context);
	}

	public TextViewWithLine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The text attribute is read only in the three-argument constructor, which the
	 * two-argument form delegates to, so the one-argument form leaves the text unset.
	 */
	public TextViewWithLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TextViewWithLine, defStyle, 0);
		// Index 0 is the first attribute in the TextViewWithLine styleable; a missing attribute
		// gives null, which leaves the text empty.
		String textStr = a.getString(0);
		a.recycle();
		textView.setText(textStr);
	}

	private void initView(Context context) {
		inflater = LayoutInflater.from(context);
		// Inflating with no parent drops the root's layout attributes, so addView gives it the
		// default wrap-content parameters.
		rootView = inflater.inflate(R.layout.textview_with_line, null);
		textView = (TextView) rootView.findViewById(R.id.show_text_view);
		line = rootView.findViewById(R.id.line);
		this.addView(rootView);
	}

}
