package com.calsazo.education.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.calsazo.education.R;
import com.umeng.update.UpdateResponse;

/**
 * A customized dialog for displaying app update available prompt to user.
 * This dialog will display the new version and its update log, and allow user to
 * postpone the update or install the downloaded version.
 */
public final class UpdateAvailableDialog extends BaseConfirmDialog {
	@Override
	public int getLayoutId() {
		// The layout id is a raw resource number rather than an R.layout constant, so it must
		// match the generated id for this layout.
		return R.layout.update_dialog;
	}

	private TextView updateLogView;
	private UpdateResponse updateResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateLogView = (TextView) findViewById(R.id.update_log);

		// updateResponse is set only after super() returns, and onCreate runs later, on first
		// show; a null response leaves the layout's own text in place.
		if (updateResponse != null) {
			String updateLog = "最新版本:" + updateResponse.version
					+ "\r\n" + "最新版本已经下载, 是否安装?" + "\r\n\r\n" + updateResponse.updateLog;
			updateLogView.setText(updateLog);
		}
	}

	public UpdateAvailableDialog(Context context, UpdateResponse updateResponse, IndexSelectListener listener) {
		super(context, "发现新版本", "以后再说", "立即更新", listener);
		this.updateResponse = updateResponse;
	}
}
