// Stand-in for com.amap.api.location.AMapLocationClientOption (AMap location SDK, not served by
// the registry). Own code: the settings of an AMapLocationClient: one result or repeated results,
// whether to reverse-geocode an address, and the address lookup's time limit.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Hight_Accuracy asks the GPS provider first, then the network provider. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    // between two results when not onceLocation
    static final long INTERVAL_MILLIS = 2000;

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation = false;
    boolean onceLocationLatest = false;
    boolean needAddress = true;
    long httpTimeOut = 30000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    /** true: the client stops after its first result. */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    /** true: a single-result request answers at once with the latest known fix. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** Time limit in ms for the address lookup. */
    public AMapLocationClientOption setHttpTimeOut(long timeOut) {
        httpTimeOut = timeOut;
        return this;
    }
}
