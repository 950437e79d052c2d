// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK, not served by the
// registry). Own code written from BaseActivity's calls. On startLocation() it reports, on the
// main looper, the location that Android's LocationManager last knew (GPS provider, then network
// provider), with province/city/district/address from android.location.Geocoder when it has them
// (else empty), and error code 0. Without a known location it reports a non-zero error code:
// 12 when location permission is missing, 13 when no provider has a location.
// With setOnceLocation(true) it stops after one result, otherwise it repeats every 2 s until
// stopLocation(). All clients of the process ask one Geocoder (getGeocoder), as the device's
// geocoding service is one, so what a run or test sets on it (Robolectric's ShadowGeocoder keeps
// its answers per instance) is what every screen gets.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_LOCATION = 13;

    private static Context geocoderContext;
    private static Geocoder geocoder;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started = false;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation result = locate();
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, AMapLocationClientOption.INTERVAL_MILLIS);
            }
            if (listener != null) {
                listener.onLocationChanged(result);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public boolean isStarted() {
        return started;
    }

    /** The one Geocoder the location clients of this application ask for addresses. */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoderContext = app;
            geocoder = new Geocoder(app, Locale.CHINA);
        }
        return geocoder;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location known = null;
        try {
            if (manager != null) {
                known = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (known == null) {
                    known = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setError(ERROR_NO_PERMISSION, "缺少定位权限: " + e.getMessage());
            return failed;
        }
        if (known == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setError(ERROR_NO_LOCATION, "定位失败，没有可用的位置信息");
            return failed;
        }
        AMapLocation result = new AMapLocation(known);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = getGeocoder(context)
                        .getFromLocation(known.getLatitude(), known.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                    String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    result.setAddressParts(a.getAdminArea(), city, a.getSubLocality(), line);
                }
            } catch (IOException | IllegalArgumentException e) {
                // no address: the parts stay empty
            }
        }
        return result;
    }
}
