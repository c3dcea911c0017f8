/*
 * Handles a tap on any banner image by logging a "Stroll_OpenBanner" event to two analytics
 * services. It then opens OpsDetailActivity with the URL of the currently selected banner image as
 * the "imageUrl" extra.
 */
package com.calsazo.education;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

final class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;

    private BannerClickListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    BannerClickListener(BannerAdapter adapter, byte arg1) {
        this(adapter);
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                OpsDetailActivity.class);
        MobclickAgent.onEvent(adapter.activity, "Stroll_OpenBanner");
        TCAgent.onEvent(adapter.activity, "Stroll_OpenBanner");
        // The URL comes from the adapter's selectedIndex, not from the tapped view, so it depends
        // on that index being kept in step with the visible page.
        intent.putExtra("imageUrl",
                adapter.imageUrls[adapter.selectedIndex]);
        adapter.activity.startActivity(intent);
    }
}
