// Stand-in for the AMap location SDK (location fix): an android Location plus the city it lies in.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String city;

    AMapLocation(String provider) {
        super(provider);
    }

    /** city */
    public String g() {
        return city;
    }
}
