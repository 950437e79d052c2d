// Stand-in for com.amap.api.location.AMapLocation (AMap location SDK, not served by the
// registry). Own code: a location result: the coordinates (from android.location.Location), the
// reverse-geocoded province/city/district/address (empty when unknown), and an error code that is
// 0 on success, with error info otherwise.
package com.amap.api.location;

import android.location.Location;

/**
 * Fewer fields than the SDK's class, which also offers country, street and location type.
 */
public class AMapLocation extends Location {

    private int errorCode = 0;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";

    AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddressParts(String province, String city, String district, String address) {
        this.province = province != null ? province : "";
        this.city = city != null ? city : "";
        this.district = district != null ? district : "";
        this.address = address != null ? address : "";
    }
}
