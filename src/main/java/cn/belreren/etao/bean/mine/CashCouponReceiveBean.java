/*
 * Holds three lists of ReceiveCoupon responses, split into unused, used and expired.
 */
package cn.belreren.etao.bean.mine;

import java.util.ArrayList;

public final class CashCouponReceiveBean {
    /**
     * Each list holds whole ReceiveCoupon objects, each with its own code, message and data,
     * rather than bare coupon entries. All three lists start as null.
     */
    private ArrayList<ReceiveCoupon> unused;
    private ArrayList<ReceiveCoupon> used;
    private ArrayList<ReceiveCoupon> expired;

    public final ArrayList<ReceiveCoupon> getUnused() {
        return unused;
    }

    public final void setUnused(ArrayList<ReceiveCoupon> unused) {
        this.unused = unused;
    }

    public final ArrayList<ReceiveCoupon> getUsed() {
        return used;
    }

    public final void setUsed(ArrayList<ReceiveCoupon> used) {
        this.used = used;
    }

    public final ArrayList<ReceiveCoupon> getExpired() {
        return expired;
    }

    public final void setExpired(ArrayList<ReceiveCoupon> expired) {
        this.expired = expired;
    }
}
