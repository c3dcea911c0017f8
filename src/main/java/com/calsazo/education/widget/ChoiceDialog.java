/*
 * Shows a titled list of strings and reports the tapped position to a ChoiceListener. onCreate
 * builds the list through a ChoiceAdapter that reads the package-visible items field. It registers
 * this dialog for both item taps and the cancel view, and every handled tap closes the dialog.
 */
package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.calsazo.education.R;

public final class ChoiceDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Context context;
	private ChoiceListener listener;
	String[] items;
	private String title;

	public ChoiceDialog(Context context, String title, String[] items, ChoiceListener listener) {
		super(context, R.style.class_dialog);
		this.listener = listener;
		this.context = context;
		this.title = title;
		this.items = items;
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_dialog);
		TextView title = (TextView) findViewById(R.id.title);
		TextView close = (TextView) findViewById(R.id.cancel);
		title.setText(this.title);
		ListView listView = (ListView) findViewById(R.id.dialog_lv);
		listView.setAdapter(new ChoiceAdapter(this));
		listView.setOnItemClickListener(this);
		close.setOnClickListener(this);
	}

	/**
	 * With a null listener, item taps neither report nor close the dialog, and only the cancel
	 * view closes it.
	 */
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.listener != null) {
			this.listener.onItemPicked(position);
			dismiss();
		}
	}

	public final void onClick(View view) {
		dismiss();
	}
}
