/*
 * Handles a tap on a media row: it copies the item's id, gold price and text into the activity,
 * then buys it at once when CommonUtils reports enough balance or opens a top-up dialog. Both
 * callbacks receive this listener so they can reach the activity.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.model.QuestionMoreMediasResult;
import com.calsazo.education.util.CommonUtils;

/**
 * 列表项的点击事件
 */

public final class MediaItemClickListener2 implements AdapterView.OnItemClickListener {

	final RequestTeacherChoiceActivity activity;
	
	public MediaItemClickListener2(RequestTeacherChoiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is the tapped position minus one, so a tap at position 1 reads item 0.
		Object media = activity.mediaAdapter.getItem(position - 1);
		// Rows that are not a MediaModel are ignored.
		if (media instanceof QuestionMoreMediasResult.MediaModel) {
			QuestionMoreMediasResult.MediaModel m = (QuestionMoreMediasResult.MediaModel) media;
			activity.mediaId = m.id;
			activity.goldAmount = m.gold;
			activity.mediaText = m.media_text;
			// The top-up dialog is given goldAmount / 10, so a price of 50 gold passes 5, and
			// integer division turns 55 into 5 as well.
			if (CommonUtils.hasEnoughBalance(activity.context)) {
				// 确认购买
				RequestTeacherChoiceActivity.purchaseMedia(activity, activity.context, activity.mediaId,new MediaPurchaseCallback(this));

			} else {
				// 充值
				CommonUtils.showPurchaseDialog(activity, activity.goldAmount / 10, 4,
						new PurchaseCompleteCallback(this), activity.mediaId);
			}
		}
	}
}
