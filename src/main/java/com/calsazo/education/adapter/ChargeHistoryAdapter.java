/*
 * Shows a list of charge history entries, each with a formatted start-to-end date range and either
 * the bound phone number or a prompt icon. The list is held by reference as passed to setItems,
 * and a null list counts as empty. Each row gets a click listener that opens a bind dialog for
 * entries without a phone number. That dialog's callback writes the chosen number into the item
 * and refreshes this adapter.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.XxbMemberHistoryModel.ChargeHistoryItem;
import com.calsazo.education.util.TimeFormatUtils;

import java.util.ArrayList;

public final class ChargeHistoryAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Package-visible because ChargeHistoryItemClickListener reads it to build its dialog.
	 */
	Context context;
	private ArrayList<ChargeHistoryItem> items;

	public ChargeHistoryAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself and does not refresh; getCount turns a null list into zero
	 * rows.
	 */
	public void setItems(ArrayList<ChargeHistoryItem> items) {
		this.items = items;
	}

	public ArrayList<ChargeHistoryItem> getItems() {
		return items;
	}

	@Override
	public int getCount() {
	    return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position itself serves as the row id.
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		ChargeHistoryViewHolder holder;
		// Views are inflated and looked up once per new row; recycled rows reuse the holder from
		// their tag.
		if (view == null) {
			view = inflater.inflate(R.layout.charge_history_list_item, null);
			holder = new ChargeHistoryViewHolder(this);
			holder.dateRange = (TextView) view.findViewById(R.id.charge_history_date_range);
			holder.phoneNumber = (TextView) view.findViewById(R.id.charge_history_phone_number);
			holder.icon = (ImageView) view.findViewById(R.id.charge_history_phone_icon);
			view.setTag(holder);
		} else {
			holder = (ChargeHistoryViewHolder) view.getTag();
		}

		final ChargeHistoryItem item = items.get(position);
		// Both dates go through TimeFormatUtils.formatDate and are joined by a double dash.
		String formatStartTime = TimeFormatUtils.formatDate(item.startDate);
		String formatEndTime = TimeFormatUtils.formatDate(item.endDate);
		
		holder.dateRange.setText(formatStartTime + "——" + formatEndTime);
		// With a phone number, the text shows it through a format string and the icon is hidden.
		// Without one, the text is set to a bind prompt but hidden, so only the icon is visible.
		if (!TextUtils.isEmpty(item.phoneNum)) {
			holder.phoneNumber.setText(
					context.getResources().getString(R.string.charge_history_phone_number_chs, item.phoneNum));
			holder.phoneNumber.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.phoneNumber.setText(R.string.charge_history_bind_phone_goto_chs);
			holder.phoneNumber.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
		}

		// A fresh listener per bind ties the row to its current item.
		view.setOnClickListener(new ChargeHistoryItemClickListener(this, item));
		return view;
	}

}
