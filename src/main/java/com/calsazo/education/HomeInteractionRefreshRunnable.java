/*
 * Refreshes the interaction study screens that are currently open. If a detail activity is alive,
 * not finishing, and its fragment is attached, that fragment reloads. Then, under the same checks,
 * the list activity's fragment reloads its first page. Both activities are found through their
 * static getInstance, which may return null.
 */
package com.calsazo.education;

import com.calsazo.education.activity.InteractionStudyDetailActivity;
import com.calsazo.education.activity.InteractionStudyListActivity;
import com.calsazo.education.fragment.InteractionStudyDetailFragment;

final class HomeInteractionRefreshRunnable implements java.lang.Runnable {
    final HomeActivity activity;
    HomeInteractionRefreshRunnable(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try{
            InteractionStudyDetailActivity interactionStudyDetailActivity = InteractionStudyDetailActivity.getInstance();
            InteractionStudyDetailFragment interactionStudyDetailFragment = null;
            if (interactionStudyDetailActivity != null) {
                interactionStudyDetailFragment = interactionStudyDetailActivity.fragment;
            }
            // Every condition must hold before refreshData runs. A finishing activity or a
            // detached fragment would otherwise be refreshed while it is torn down.
            if (interactionStudyDetailActivity != null && !interactionStudyDetailActivity.isFinishing() && interactionStudyDetailFragment != null && !interactionStudyDetailFragment.isDetached()) {
                interactionStudyDetailFragment.refreshData();
            }

            // The list refresh is independent of the detail one. It runs whether or not a detail
            // screen was open.
            InteractionStudyListActivity interactionStudyListActivity = InteractionStudyListActivity.getInstance();
            InteractionStudyListFragment interactionStudyListFragment = null;
            if (interactionStudyListActivity != null) {
                interactionStudyListFragment = interactionStudyListActivity.listFragment;
            }
            if (interactionStudyListActivity != null && !interactionStudyListActivity.isFinishing() && interactionStudyListFragment != null && !interactionStudyListFragment.isDetached()) {
                interactionStudyListFragment.refreshFirstPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
