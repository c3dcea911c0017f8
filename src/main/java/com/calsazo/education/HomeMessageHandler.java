/*
 * Main-thread Handler for HomeActivity. Message code 4 starts a ContactSyncTask using
 * HomeActivity's static application context, and every other code is ignored.
 */
package com.calsazo.education;

import android.os.Handler;
import android.os.Message;

import com.calsazo.education.contactsync.ContactSyncTask;

final class HomeMessageHandler extends Handler {
    final HomeActivity activity;

    HomeMessageHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 4:
                // The static context can be null, for example before HomeActivity has set it. In
                // that case the sync is skipped for this message.
                if (HomeActivity.appContext != null) {
                    new ContactSyncTask().execute(HomeActivity.appContext);
                }
                break;
            default:
                break;
        }
    }
}
