// Stand-in for com.lljjcoder.bean.DistrictBean (crazyandcoder citypicker, not served by the
// registry). Own code: one district (区/县) of the picker's data, known by its name.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
