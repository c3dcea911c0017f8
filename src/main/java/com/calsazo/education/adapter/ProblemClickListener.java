/*
 * Opens the problem a history row shows, rebuilding it from the Bundle that HistoryCursorAdapter
 * puts on the row's status view.
 */
package com.calsazo.education.adapter;

import android.os.Bundle;
import android.view.View;

import com.calsazo.education.HomeActivity;
import com.calsazo.education.model.Problem;
import com.calsazo.education.util.CommonUtils;

final class ProblemClickListener implements View.OnClickListener {
	final View itemView;
	final HistoryCursorAdapter adapter;

	ProblemClickListener(HistoryCursorAdapter adapter, View view) {
		this.adapter = adapter;
		itemView = view;

	}

	@Override
	public void onClick(View v) {
		// Row taps do nothing while the adapter is in select mode; in that mode the select icon
		// has its own listener.
		if (adapter.selectMode)
			return;
		HistoryViewHolder viewHolder = (HistoryViewHolder) itemView.getTag();

		// The Bundle keys read here must match the ones getView writes: imageId, status,
		// statusCode, image_url and timestamp.
		Bundle data = (Bundle) viewHolder.statusView.getTag();
		Problem p = new Problem();
		p.imgUuid = data.getString("imageId");
		p.status = data.getInt("status");
		p.statusCode = data.getInt("statusCode");
		p.img_url = data.getString("image_url");
		p.timeStamp = data.getLong("timestamp");
		if (!CommonUtils.isFastClick()) {
			HomeActivity.openProblem(p, null, 1);
		}

	}
}
