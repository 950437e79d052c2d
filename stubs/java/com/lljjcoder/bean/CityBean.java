// Stand-in for com.lljjcoder.bean.CityBean (crazyandcoder citypicker, not served by the
// registry). Own code: one city of the picker's data, known by its name.
package com.lljjcoder.bean;

public class CityBean {

    private final String name;

    public CityBean(String name) {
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
