/*
 * Turns connectivity-change broadcasts into failure notices for one registered NetworkObserver.
 * onReceive logs every action. Only for the connectivity-change action does it ask
 * ConnectivityManager for the active network. When there is no active network, or it reports
 * itself unavailable, it calls observeNetWork with "net_error", 0 and false. An available network
 * produces no call.
 */
package com.calsazo.education.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calsazo.education.network.NetworkObserver;
import com.calsazo.education.util.Logger;

public class NetWorkReceiver extends BroadcastReceiver {
    /**
     * Set through setObserver; while it is null, broadcasts are still logged but nobody is
     * notified.
     */
    private NetworkObserver observer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.logError("", "action is " + action);
        // Any exception raised while querying the service or calling the observer is printed and
        // swallowed, so onReceive never throws.
        try {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                ConnectivityManager connectivitymanager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivitymanager != null) {
                    NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
                    if (observer != null) {
                        if (networkinfo == null) {
                            observer.observeNetWork("net_error", 0, false);
                        } else if (networkinfo != null && !networkinfo.isAvailable()) {
                            observer.observeNetWork("net_error", 0, false);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void setObserver(NetworkObserver networkobserver) {
        observer = networkobserver;
    }
}
