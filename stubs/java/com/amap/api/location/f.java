// Stand-in for the AMap location SDK (location manager proxy, obfuscated name): the location comes from the
// system properties amap.latitude, amap.longitude (decimal degrees) and amap.city; it is delivered once, on
// the main looper, to each listener that asks. Without amap.latitude and amap.longitude there is no location.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class f {
    private final Handler handler;
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private f(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /** getInstance */
    public static f a(Context context) {
        return new f(context);
    }

    /** requestLocationUpdates */
    public void a(String provider, final AMapLocationListener listener) {
        listeners.add(listener);
        String latitude = System.getProperty("amap.latitude");
        String longitude = System.getProperty("amap.longitude");
        if (latitude == null || longitude == null) {
            return;
        }
        final AMapLocation location = new AMapLocation(provider);
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        location.city = System.getProperty("amap.city");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    /** removeUpdates */
    public void a(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** destroy */
    public void a() {
        listeners.clear();
    }
}
