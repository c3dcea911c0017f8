/*
 * Applies an ops load result to OpsActivity: it merges the returned banners into the activity's
 * list, refreshes the adapter and calls n() on the list view.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.OpsUriModel;

import java.util.ArrayList;

final class OpsLoadCallback implements ApiListener {
    final OpsActivity activity;

    OpsLoadCallback(OpsActivity sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public void onSuccess(Object response) {
        OpsUriModel ops = (OpsUriModel) response;
        ArrayList<OpsUriModel.Banners> bannerArray = ops.banners;
        // TYPE_HOT replaces the list and any other type appends, e.g. 3 existing banners plus 2
        // loaded gives 5.
        if (this.activity.currentType == OpsActivity.TYPE_HOT) {
            this.activity.banners.clear();
            this.activity.banners.addAll(bannerArray);
        } else {
            this.activity.banners.addAll(bannerArray);
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.listView.n();
    }

    @Override
    public void onFailure(Object response) {
        // On failure the pull helper gets result 1 before n() is called; the banners stay as they
        // were.
        this.activity.pullHelper.onResult(1);
        this.activity.listView.n();
    }
}
