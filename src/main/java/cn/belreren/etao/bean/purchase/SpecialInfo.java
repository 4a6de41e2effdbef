/*
 * Mutable holder of price totals, coupon lists and two visibility flags, filled through setters
 * and read back through getters. Numeric fields default to 0 and both visibility ints to 0 until
 * set, while the three coupon lists stay null until assigned, so readers must handle null lists.
 * Setters store the given list reference directly, so later changes to a list passed in are seen
 * through the getter.
 */
package cn.belreren.etao.bean.purchase;

import cn.belreren.etao.bean.mine.CashCouponBean;
import cn.belreren.etao.bean.mine.NewCouponsBean;

import java.util.ArrayList;

public final class SpecialInfo {
    private double allMoney;
    /**
     * Held by reference: getAvailableCoupons returns this same list object, not a copy.
     */
    private ArrayList<CashCouponBean.ItemBean.CouponsBean> availableCoupons;
    private ArrayList<NewCouponsBean> availableNewCoupons;
    /**
     * Plain int with no range check in the setter; any value is stored as given.
     */
    private int couponInfoVisible;
    private double discountMoney;
    private int newCouponInfoVisible;
    /**
     * Stored separately from discountMoney; neither setter updates the other, so callers keep both
     * in step.
     */
    private double selecedNewCouponsDiscountMoney;
    /**
     * Same element type as availableCoupons, so one coupon object could be moved between the two
     * lists.
     */
    private ArrayList<CashCouponBean.ItemBean.CouponsBean> unavailableCoupons;

    public final double getAllMoney() {
        return this.allMoney;
    }

    public final ArrayList<CashCouponBean.ItemBean.CouponsBean> getAvailableCoupons() {
        return this.availableCoupons;
    }

    public final ArrayList<NewCouponsBean> getAvailableNewCoupons() {
        return this.availableNewCoupons;
    }

    public final int getCouponInfoVisible() {
        return this.couponInfoVisible;
    }

    public final double getDiscountMoney() {
        return this.discountMoney;
    }

    public final int getNewCouponInfoVisible() {
        return this.newCouponInfoVisible;
    }

    public final double getSelecedNewCouponsDiscountMoney() {
        return this.selecedNewCouponsDiscountMoney;
    }

    public final ArrayList<CashCouponBean.ItemBean.CouponsBean> getUnavailableCoupons() {
        return this.unavailableCoupons;
    }

    public final void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public final void setAvailableCoupons(ArrayList<CashCouponBean.ItemBean.CouponsBean> availableCoupons) {
        this.availableCoupons = availableCoupons;
    }

    public final void setAvailableNewCoupons(ArrayList<NewCouponsBean> availableNewCoupons) {
        this.availableNewCoupons = availableNewCoupons;
    }

    public final void setCouponInfoVisible(int couponInfoVisible) {
        this.couponInfoVisible = couponInfoVisible;
    }

    public final void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public final void setNewCouponInfoVisible(int newCouponInfoVisible) {
        this.newCouponInfoVisible = newCouponInfoVisible;
    }

    public final void setSelecedNewCouponsDiscountMoney(double selecedNewCouponsDiscountMoney) {
        this.selecedNewCouponsDiscountMoney = selecedNewCouponsDiscountMoney;
    }

    public final void setUnavailableCoupons(ArrayList<CashCouponBean.ItemBean.CouponsBean> unavailableCoupons) {
        this.unavailableCoupons = unavailableCoupons;
    }
}
