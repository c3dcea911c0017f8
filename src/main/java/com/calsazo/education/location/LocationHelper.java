/*
 * Passes AMap location updates on to a LocationCallback. The constructor creates the locator
 * through f and passes this helper to it; each AMapLocation delivered to onLocationChanged goes to
 * the callback when one was given. The platform Location callbacks do nothing. stopLocation passes
 * this helper to the locator again, then drops the reference, so later stops do nothing and a new
 * helper is needed for further updates.
 */
package com.calsazo.education.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.f;

public final class LocationHelper implements AMapLocationListener {

    private Context context;
    private LocationCallback callback;

    private f locator;

    public LocationHelper(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;

        // locator is always null in a new object, so this block always runs.
        if (locator == null) {
            locator = f.a(this.context);
            locator.a("lbs", LocationHelper.this);
        }
    }

    public final void stopLocation() {
        if (locator != null) {
            locator.a(LocationHelper.this);
            locator.a();
        }
        // Cleared even when already null, so a second call does nothing.
        locator = null;
    }



    /**
     * 位置变化时由系统回调。
     */
    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {

        // With a null callback, updates are simply dropped.
        if (callback != null) {
            callback.onLocationResult(aMapLocation);
        }
    }
}
