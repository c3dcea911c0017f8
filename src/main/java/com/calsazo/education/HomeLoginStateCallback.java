/*
 * Sets the shared AppConstants.isFirstLaunch flag from the login-state reply. It is set to true on
 * success when both the home and history activities exist, and to false on failure when the
 * history activity exists. In every other case the flag keeps its previous value.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.AppConstants;

final class HomeLoginStateCallback implements ApiListener {
    final HomeActivity activity;

    HomeLoginStateCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj){
        HomeActivity homeInstance = HomeActivity.getInstance();
        HistoryActivity historyInstance = HistoryActivity.getInstance();
        // If either activity is missing, a success does not touch the flag.
        if(homeInstance != null && historyInstance != null) {
            AppConstants.isFirstLaunch = true;
        }
    }
    @Override
    public final void onFailure(Object obj){
        HistoryActivity historyInstance = HistoryActivity.getInstance();
        // Only the history activity is checked on failure. A missing home activity does not stop
        // the flag being cleared.
        if(historyInstance != null) {
            AppConstants.isFirstLaunch = false;
        }
    }
}
