// Stand-in for com.amap.api.location.AMapLocationListener (AMap location SDK, not served by the
// registry). Own code: receives each result of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
