/*
 * Pairs a banner entry of type ListBean with a holiday description text and an int switch for
 * showing that text.
 */
package cn.belreren.etao.bean.product;

import cn.belreren.etao.bean.home.ListBean;

public class ProductBannerBean {
    private ListBean banner;
    private String holidayDesc;
    /**
     * This is a primitive int, so it reads 0 until set, and the class never checks it against
     * holidayDesc.
     */
    private int showHolidayDesc;

    public ListBean getBanner() {
        return banner;
    }

    public void setBanner(ListBean banner) {
        this.banner = banner;
    }

    public String getHolidayDesc() {
        return holidayDesc;
    }

    public void setHolidayDesc(String holidayDesc) {
        this.holidayDesc = holidayDesc;
    }

    public int getShowHolidayDesc() {
        return showHolidayDesc;
    }

    public void setShowHolidayDesc(int showHolidayDesc) {
        this.showHolidayDesc = showHolidayDesc;
    }
}
