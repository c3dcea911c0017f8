/*
 * Click listener for the social subtitle text that opens the circle screen through its start
 * helper, using the EmptyView context reached via the updater.
 */
package com.calsazo.education.util;

import android.view.View;

import com.calsazo.education.EnterCircleActivityNew;

final class OnEnterCircleClickListener implements android.view.View.OnClickListener {
    final EmptyViewUpdater updater;

    OnEnterCircleClickListener(EmptyViewUpdater emptyViewUpdater) {
        updater = emptyViewUpdater;
    }

    @Override
    public final void onClick(View view) {
        EnterCircleActivityNew.start(updater.outer.context);
    }
}
