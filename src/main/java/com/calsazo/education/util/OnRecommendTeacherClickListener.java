/*
 * Click listener for the action button on the no-followed-teacher screen. It starts
 * RecommendTeacherActivity for a result with request code 102, which the host Activity receives in
 * onActivityResult.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calsazo.education.RecommendTeacherActivity;

final class OnRecommendTeacherClickListener implements android.view.View.OnClickListener {
    final EmptyViewUpdater updater;

    OnRecommendTeacherClickListener(EmptyViewUpdater emptyViewUpdater) {
        updater = emptyViewUpdater;
    }

    @Override
    public final void onClick(View view) {
        // The cast is needed because startActivityForResult is defined on Activity, not on
        // Context.
        Intent intent = new Intent(updater.outer.context, RecommendTeacherActivity.class);
        ((Activity)updater.outer.context).startActivityForResult(intent, 102);
    }
}
