/*
 * Opens the tapped banner. It logs Stroll_OpenBanner to both analytics agents, cancels the
 * notification whose id is the URL's hash, and starts AdvertisementDetailActivity with the
 * banner's url and name, using the static OpsActivity.instance.
 */
package com.calsazo.education;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.activity.AdvertisementDetailActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

final class OpsBannerClickListener implements AdapterView.OnItemClickListener {
    final OpsActivity activity;

    OpsBannerClickListener(OpsActivity sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(this.activity.context, "Stroll_OpenBanner");
        TCAgent.onEvent(this.activity.context, "Stroll_OpenBanner");
        // The index is position minus one, so row 1 reads banners index 0.
        String url = this.activity.banners.get(position - 1).url;
        String name = this.activity.banners.get(position - 1).name;
        ((NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(url.hashCode());
        AdvertisementDetailActivity.start(OpsActivity.instance, url, name);
    }
}
