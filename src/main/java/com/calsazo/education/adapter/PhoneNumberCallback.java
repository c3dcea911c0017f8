/*
 * Receives the code chosen in the invite dialog and stores it as the clicked item's phone number.
 * It then refreshes the charge history adapter so that row shows the number.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.widget.CodeSelectListener;

final class PhoneNumberCallback implements CodeSelectListener {
	final ChargeHistoryItemClickListener outer;

	PhoneNumberCallback(ChargeHistoryItemClickListener chargeHistoryItemClickListener) {
		this.outer = chargeHistoryItemClickListener;
	}

	@Override
	public final void onCodeSelected(String codeNum) {
		outer.item.phoneNum = codeNum;
		outer.outer.notifyDataSetChanged();
	}

}
