// Stand-in for com.lljjcoder.bean.ProvinceBean (crazyandcoder citypicker, not served by the
// registry). Own code: one province of the picker's data, known by its name.
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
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
