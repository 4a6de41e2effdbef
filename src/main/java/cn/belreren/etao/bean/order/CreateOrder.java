/*
 * Collects the inputs for placing an order: a list of cart lines, a chosen coupon id, a list of
 * further coupon ids, and address and logistics ids. It only stores values; nothing checks that
 * the ids exist or that the lists are non-empty.
 */
package cn.belreren.etao.bean.order;

import java.util.ArrayList;

public final class CreateOrder {
    /**
     * Both lists are kept and returned as the same ArrayList references given to the setters, so
     * later edits by the caller show here.
     */
    private ArrayList<OrderCart> carts;
    private String couponId;
    private String addressId;
    private String logisticsId;
    private ArrayList<String> newCoupons;

    public final String getAddressId() {
        return addressId;
    }

    public final ArrayList<OrderCart> getCarts() {
        return carts;
    }

    public final String getCouponId() {
        return couponId;
    }

    public final String getLogisticsId() {
        return logisticsId;
    }

    public final ArrayList<String> getNewCoupons() {
        return newCoupons;
    }

    public final void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public final void setCarts(ArrayList<OrderCart> carts) {
        this.carts = carts;
    }

    public final void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public final void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public final void setNewCoupons(ArrayList<String> newCoupons) {
        this.newCoupons = newCoupons;
    }
}
