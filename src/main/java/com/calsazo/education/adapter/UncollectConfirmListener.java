/*
 * Runs when the user confirms removal in the offline-item dialog. It sends an uncollect request
 * with the given special id and action 2, routes the reply to MyCollectionAdapter, and logs an
 * analytics event; cancelling does nothing.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.api.SpecialCollectManager;
import com.calsazo.education.widget.ConfirmListener;
import com.umeng.analytics.MobclickAgent;

final class UncollectConfirmListener implements ConfirmListener {
	final int position;
	final MyCollectionAdapter adapter;

	UncollectConfirmListener(MyCollectionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onConfirm() {
		SpecialCollectManager specialCollectManager = new SpecialCollectManager(this.adapter.context);
		specialCollectManager.setListener(this.adapter);
		specialCollectManager.collectSpecial(this.position, 2);//收藏状态
		MobclickAgent.onEvent(this.adapter.context, "The_Uncollect");
	}

	@Override
	public final void onCancel() {
	}
}
