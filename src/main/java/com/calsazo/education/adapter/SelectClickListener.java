/*
 * Toggles a history problem's stored selected flag when its select icon is tapped.
 */
package com.calsazo.education.adapter;

import android.os.Bundle;
import android.view.View;

import com.calsazo.education.data.ProblemDao;

final class SelectClickListener implements View.OnClickListener {
	final HistoryCursorAdapter adapter;
	final HistoryViewHolder holder;
	final int isSelected;

	SelectClickListener(HistoryCursorAdapter adapter, HistoryViewHolder holder, int isSelected) {
		this.adapter = adapter;
		this.holder = holder;
		this.isSelected = isSelected;
	}

	@Override
	public void onClick(View v) {
		Bundle data = (Bundle) holder.statusView.getTag();
		String imageUuid = data.getString("imageId");

		// isSelected is the value at bind time, and the stored flag is set to its opposite. This
		// listener does not change the icon; it follows the stored flag the next time the row is
		// bound.
		if (isSelected == 1) {
			ProblemDao.updateSelected(v.getContext(), imageUuid, 0);
		} else {
			ProblemDao.updateSelected(v.getContext(), imageUuid, 1);
		}

	}
}
