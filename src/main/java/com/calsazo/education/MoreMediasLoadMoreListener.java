/*
 * Implements j for MoreMediasActivity; its a() delegates to the activity's static
 * loadMediasIfIdle.
 */
package com.calsazo.education;

import com.handmark.pulltorefresh.library.j;

final class MoreMediasLoadMoreListener implements j {
    final MoreMediasActivity activity;

    MoreMediasLoadMoreListener(MoreMediasActivity sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public void a() {
        MoreMediasActivity.loadMediasIfIdle(this.activity);
    }
}
