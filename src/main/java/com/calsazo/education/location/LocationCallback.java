/*
 * Receives each AMapLocation that LocationHelper gets through onLocationChanged.
 */
package com.calsazo.education.location;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {
    public void onLocationResult(AMapLocation location);
}
