/*
 * List adapter that reads directly from the owning SelectionDialog's items list, so rows reflect
 * that list's current contents.
 */
package com.calsazo.education.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsazo.education.R;

public final class SelectionAdapter extends BaseAdapter {
	final SelectionDialog dialog;


	public SelectionAdapter(SelectionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		// items must be non-null once the list is shown, since its size is read directly.
		return dialog.items.size();
	}

	@Override
	public Object getItem(int position) {
		return dialog.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the id passed to item-click handlers carries no information.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = dialog.getLayoutInflater().inflate(R.layout.listview_dialog_item, null);
		TextView durationTextView = (TextView) convertView.findViewById(R.id.durationTextView);
		durationTextView.setText(dialog.items.get(position));
		return convertView;
	}
}
