/*
 * Dialog that shows a title, an HTML-formatted message and a tappable list of strings, and reports
 * the tapped index to a SelectionListener. SelectionAdapter reads the package-visible items field,
 * which the constructor assigns without copying.
 */
package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsazo.education.R;

import java.util.ArrayList;

public final class SelectionDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private SelectionListener listener;
	private Context context;
	private String title;
	private String message;
	ArrayList<String> items;

	public SelectionDialog(Context context, String title, String message, ArrayList<String> items,
	                       SelectionListener selectionListener) {

		super(context, R.style.class_dialog);
		this.listener = selectionListener;
		this.context = context;
		this.title = title;
		this.items = items;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// inflate layout.
		setContentView(R.layout.charge_listview_dialog);

		// resolve views.
		TextView titleView = (TextView) findViewById(R.id.message);
		TextView closeView = (TextView) findViewById(R.id.close_button);
		TextView messageView = (TextView) findViewById(R.id.duration_message);
		titleView.setText(title);
		// Markup in the message is rendered, while the title is set as plain text.
		messageView.setText(Html.fromHtml(message));
		ListView listView = (ListView) findViewById(R.id.duration_list_view);
		SelectionAdapter adapter = new SelectionAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		closeView.setOnClickListener(this);
	}


	/**
	 * Without a listener, a tapped row neither reports nor dismisses; the close text still closes
	 * the dialog.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onItemSelected(position);
			dismiss();
		}
	}

	/**
	 * Only the close text is registered here, so any click dismisses.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}


}
