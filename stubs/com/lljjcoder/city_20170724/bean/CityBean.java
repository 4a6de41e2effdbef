// Stand-in for com.lljjcoder.city_20170724.bean.CityBean (CityPickerView 2.x, not served on Maven Central): a city
// with its administrative code and districts.
package com.lljjcoder.city_20170724.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {
    private String id;
    private String name;
    private List<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList != null ? cityList : new ArrayList<DistrictBean>();
    }

    @Override
    public String toString() {
        return name;
    }
}
