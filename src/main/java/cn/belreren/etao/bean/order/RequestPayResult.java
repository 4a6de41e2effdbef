/*
 * Carries the payment link, coupon amount and titles, and a popup flag with its picture as one
 * mutable object, and every field has a plain getter and setter with no checks or conversions.
 */
package cn.belreren.etao.bean.order;

/**
 * 类介绍：订单 确认支付 返回值
 */

public class RequestPayResult {
    private String payUri;
    private String couponMoney;
    private String title;
    /**
     * This is a primitive boolean, so isPopup returns false until setPopup is called, while the
     * String fields start as null.
     */
    private boolean popup;
    private String popupPic;
    private String couponTitle;

    public String getPayUri() {
        return payUri;
    }

    public void setPayUri(String payUri) {
        this.payUri = payUri;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPopup() {
        return popup;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public String getPopupPic() {
        return popupPic;
    }

    public void setPopupPic(String popupPic) {
        this.popupPic = popupPic;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }
}
