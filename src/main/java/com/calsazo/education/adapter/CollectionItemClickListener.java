/*
 * Handles a tap on one collected item's cover. A logged-out user is sent to login. An item with
 * status 0 or 1 gets a confirm dialog saying the topic is offline, which offers to remove it from
 * the collection. Any other item opens JsBridgeActivity with its id, description, title and cover
 * URL as extras. The class reads the adapter's context and writes the adapter's selectedPosition.
 */
package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.JsBridgeActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.MyCollectionModel.MyCollectionModelItem;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.util.UiUtils;

final class CollectionItemClickListener implements View.OnClickListener {
	final int position;
	final MyCollectionModelItem item;
	final MyCollectionAdapter adapter;

	CollectionItemClickListener(MyCollectionAdapter adapter, MyCollectionModelItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (!AppPreferences.isLoggedIn(this.adapter.context)) {
			UiUtils.gotoLogin(this.adapter.context);
		} else if (this.item.status == 0 || this.item.status == 1) {
			ConfirmDialog dialog = new ConfirmDialog(this.adapter.context, 1, "很遗憾，该专题已经下线", "我知道了", "取消收藏", new UncollectConfirmListener(this.adapter, this.item.special_id));
			dialog.show();
			// Records this row so that MyCollectionAdapter.onSuccess knows which entry to drop
			// once the uncollect request started from the dialog succeeds.
			this.adapter.selectedPosition = this.position;
		} else {
			Intent intent = new Intent(this.adapter.context, JsBridgeActivity.class);
			intent.putExtra("specialId", String.valueOf(this.item.special_id));
			intent.putExtra("otherId", "");
			intent.putExtra("specialListPos", position);
			intent.putExtra("description", this.item.content);
			intent.putExtra("title", this.item.title);
			intent.putExtra("banner", this.item.title_url);
			this.adapter.context.startActivity(intent);
		}
	}
}
