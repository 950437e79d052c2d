// Part of the run and test harness: puts the device somewhere. It sets the location Android's
// LocationManager holds (Robolectric's ShadowLocationManager), the address the device's geocoder
// gives for it (the one Geocoder the AMap location stand-in asks), and allows location use, as a
// user would. The AMap stand-in then reports this place to the screens that ask.
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocationClient;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

public final class DeviceLocation {
    private DeviceLocation() {
    }

    public static void set(double lat, double lon, String province, String city, String district, String street) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location where = new Location(LocationManager.GPS_PROVIDER);
        where.setLatitude(lat);
        where.setLongitude(lon);
        where.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, where);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(lat);
        address.setLongitude(lon);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setAddressLine(0, province + city + district + street);
        shadowOf(AMapLocationClient.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
    }
}
