/*
 * Turns a banner API response into two parallel arrays on EnterActivity, image URLs and link URLs
 * sharing indexes, then has the UI thread display them; a failed request only shows a
 * network-failure toast.
 */
package com.calsazo.education;


import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.OpsUriModel;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

final class EnterBannerCallback implements ApiListener {
	final EnterActivity activity;

	EnterBannerCallback(EnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		List<String> imagePathList = new ArrayList<String>();
		List<String> imageUrlList = new ArrayList<String>();
		OpsUriModel ops = (OpsUriModel) object;
		ArrayList<OpsUriModel.Banners> list = ops.banners;

		for (int i = 0; i < list.size(); i++) {
			imagePathList.add(list.get(i).picture_url);
			imageUrlList.add(list.get(i).url);
		}

		// toArray fills a presized array and returns it, so each field ends up with exactly one
		// entry per banner; an empty banner list gives zero-length arrays.
		activity.bannerImageUrls = new String[imagePathList.size()];
		activity.bannerImageUrls = imagePathList.toArray(activity.bannerImageUrls);
		activity.bannerLinkUrls = new String[imageUrlList.size()];
		activity.bannerLinkUrls = imageUrlList.toArray(activity.bannerLinkUrls);

		activity.runOnUiThread(new EnterBannerRunnable(this));
	}

	@Override
	public final void onFailure(Object object) {
		UiUtils.showToast(activity.context, "网络连接失败");
	}
}
