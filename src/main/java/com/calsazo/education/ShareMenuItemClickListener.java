/*
 * Handles taps in the question's menu popup, closing the popup first. Item 1 calls access$6500.
 * Item 0 shares the question when canShare is set: it shows a no-network toast when offline, and
 * otherwise builds a share url from imageId and shows a ShareDialog with fixed text and picture.
 * When canShare is false, item 0 calls access$6500 instead. Other indexes only close the popup.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.widget.ShareDialog;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;

final class ShareMenuItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionDetailActivity activity;

	ShareMenuItemClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int index, long id) {
		if (activity.menuPopup != null) {
			activity.menuPopup.dismiss();
			// Setting menuPopup to null marks that no popup is showing any more.
			activity.menuPopup = null;
		}
		switch (index) {

		case 1:
			QuestionDetailActivity.access$6500(activity);
			return;

		case 0:
			if (activity.canShare) {
				if (!NetworkUtils.isNetworkConnected(activity.application)) {
					UiUtils.showToast(activity.hostActivity, activity.getResources().getString(R.string.tips_no_network));
					return;

				}

				String shareurl = "http://m.edu-app.example/api/share/" + activity.imageId;

				ShareDialog shareDialog = new ShareDialog(activity, null, 1,
						"\u79d2\u6740\u96be\u9898\uff0c\u8c41\u7136\u5f00\u6717\uff01\u53c8\u641e\u5b9a\u4e00\u9053\u96be\u9898\uff0c\u5c0f\u4f19\u4f34\u901f\u901f\u6765\u56f4\u89c2\u5427\u3002",
						"http://www.edu-app.example/app/imgs/share-header-3.0.png", shareurl);

				// A finishing activity skips show, but setEmptyMessage is still called on the
				// dialog afterwards.
				if (!activity.isFinishing()) {
					shareDialog.show();
				}

				shareDialog.setEmptyMessage("将题目分享到");
				return;
			} else {
				QuestionDetailActivity.access$6500(activity);
			}
			break;
		}
	}
}
