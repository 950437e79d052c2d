/*
 * Callback receiving one location fix: coordinates plus province, city, district and detail text.
 */
package app.core;

public interface LocationListener {
    void onLocationResult(Double latitude, Double longitude, String provinceName,
                          String cityName,String districtName,
                          String detail);
}
