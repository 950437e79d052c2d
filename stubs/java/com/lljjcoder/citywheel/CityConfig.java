// Stand-in for com.lljjcoder.citywheel.CityConfig (crazyandcoder citypicker, not served by the
// registry). Own code: how a CityPickerView opens: whether each wheel loops round, and the
// province/city/district names to preselect (null picks the first entry).
package com.lljjcoder.citywheel;

/**
 * Immutable settings for the city picker, made only through Builder: every wheel loops unless
 * turned off, and preselected names stay null unless set. CityPickerView falls back to the first
 * entry when a name is null or matches nothing.
 */
public class CityConfig {

    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;
    private final String province;
    private final String city;
    private final String district;

    private CityConfig(Builder builder) {
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
        province = builder.province;
        city = builder.city;
        district = builder.district;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public String getDefaultProvinceName() {
        return province;
    }

    public String getDefaultCityName() {
        return city;
    }

    public String getDefaultDistrict() {
        return district;
    }

    public static class Builder {
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private String province;
        private String city;
        private String district;

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
