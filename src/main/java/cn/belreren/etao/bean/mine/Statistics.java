/*
 * Groups a user's summary figures, such as balance and counts, all stored as Strings. Any
 * arithmetic or comparison therefore needs the caller to parse them first and to handle a null or
 * unparseable value. Instances sit inside UserInfo.UserInfoDetail.
 */
package cn.belreren.etao.bean.mine;

/**
 * 个人统计信息
 */

public final class Statistics {
    /**
     * Kept as text, so details such as decimal places come through exactly as they were set.
     */
    private String balance;
    private String mypay;
    private String couponCount;
    private String collectionCount;
    private String achievement;

    public final String getAchievement() {
        return achievement;
    }

    public final String getBalance() {
        return balance;
    }

    public final String getCollectionCount() {
        return collectionCount;
    }

    public final String getCouponCount() {
        return couponCount;
    }

    public final String getMypay() {
        return mypay;
    }

    public final void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public final void setBalance(String balance) {
        this.balance = balance;
    }

    public final void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public final void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public final void setMypay(String mypay) {
        this.mypay = mypay;
    }
}
