// Stand-in for com.lljjcoder.city_20170724.bean.DistrictBean (CityPickerView 2.x, not served on Maven Central):
// a district with its administrative code.
package com.lljjcoder.city_20170724.bean;

public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
