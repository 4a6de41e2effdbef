// Stand-in for com.lljjcoder.city_20170724.bean.ProvinceBean (CityPickerView 2.x, not served on Maven Central): a
// province with its administrative code and cities.
package com.lljjcoder.city_20170724.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList != null ? cityList : new ArrayList<CityBean>();
    }

    @Override
    public String toString() {
        return name;
    }
}
