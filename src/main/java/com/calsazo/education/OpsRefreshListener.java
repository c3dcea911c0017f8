/*
 * Listener of type m for OpsActivity. a() sets TYPE_HOT, calls access$3200 and loadOps; b() sets
 * TYPE_OTHER and calls only access$3200. OpsLoadCallback later reads the type to decide between
 * replacing and appending banners.
 */
package com.calsazo.education;

import com.handmark.pulltorefresh.library.m;

final class OpsRefreshListener implements m {
    final OpsActivity activity;

    OpsRefreshListener(OpsActivity sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public void a() {
        this.activity.currentType = OpsActivity.TYPE_HOT;
        OpsActivity.access$3200();
        activity.loadOps();
    }

    @Override
    public void b() {
        this.activity.currentType = OpsActivity.TYPE_OTHER;
        OpsActivity.access$3200();
    }
}
