/*
 * Caches the three views of a charge history row so getView can skip findViewById on recycled
 * rows.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ChargeHistoryViewHolder {

	final ChargeHistoryAdapter outer;

	TextView dateRange;
	TextView phoneNumber;
	ImageView icon;

	ChargeHistoryViewHolder(ChargeHistoryAdapter chargeHistoryAdapter) {
		this.outer = chargeHistoryAdapter;
	}

}
