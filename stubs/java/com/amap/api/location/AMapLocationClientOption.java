// Stand-in for com.amap.api.location.AMapLocationClientOption (AMap location SDK, not served by
// the registry). Own code: the settings of an AMapLocationClient: one result or repeated results,
// and whether to reverse-geocode an address. The location mode, "latest fix at once" and the
// address lookup's time limit describe what the client here always does (it asks the GPS provider,
// then the network provider, for their last known fix, and geocodes on the device), so they are
// accepted and change nothing.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Hight_Accuracy asks the GPS provider first, then the network provider. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    // between two results when not onceLocation
    static final long INTERVAL_MILLIS = 2000;

    boolean onceLocation = false;
    boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** true: the client stops after its first result. */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    /** true: a single-result request answers at once with the latest known fix. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** Time limit in ms for the address lookup. */
    public AMapLocationClientOption setHttpTimeOut(long timeOut) {
        return this;
    }
}
