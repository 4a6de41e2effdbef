/*
 * Serializable base holding track-display fields: an update time, flags and icons for platinum and
 * self-operated goods, a subscript image, a footer type and a rebate label. Only two getters
 * substitute anything for null. getRebateLabel returns an empty string for null, while
 * platinumTips starts as "" but can still be set to null.
 */
package cn.belreren.etao.bean.mine;

import java.io.Serializable;

public class MyTrackSuper implements Serializable {
    private long updateDate;
    /**
     * Defaults to 2 rather than 0. The getter is named like a boolean but returns this int
     * unchanged.
     */
    private int isSelfOperateGoods = 2;
    private String subScriptImgUrl;
    private String newPlatinumIcon;
    private String platinumIcon;
    /**
     * This is an int flag defaulting to 0, read through isPlatinum(), which returns an int.
     */
    private int isPlatinum;
    private int footerShowType;
    private String rebateLabel;

    public final int isSelfOperateGoods() {
        return isSelfOperateGoods;
    }

    public final void setSelfOperateGoods(int isSelfOperateGoods) {
        this.isSelfOperateGoods = isSelfOperateGoods;
    }

    /**
     * If nothing is set, or null is set, this returns "" rather than null, so callers can use the
     * result without a null check.
     */
    public final String getRebateLabel() {
        return rebateLabel == null ? "" : rebateLabel;
    }

    public final void setRebateLabel(String rebateLabel) {
        this.rebateLabel = rebateLabel;
    }

    /**
     * It starts as an empty string, but its getter does not repeat the null guard that
     * getRebateLabel has. After setPlatinumTips(null), getPlatinumTips returns null.
     */
    private String platinumTips = "";

    public final String getSubScriptImgUrl() {
        return subScriptImgUrl;
    }

    public final void setSubScriptImgUrl(String subScriptImgUrl) {
        this.subScriptImgUrl = subScriptImgUrl;
    }

    public final long getUpdateDate() {
        return updateDate;
    }

    public final void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public final String getNewPlatinumIcon() {
        return newPlatinumIcon;
    }

    public final void setNewPlatinumIcon(String newPlatinumIcon) {
        this.newPlatinumIcon = newPlatinumIcon;
    }

    public final String getPlatinumIcon() {
        return platinumIcon;
    }

    public final void setPlatinumIcon(String platinumIcon) {
        this.platinumIcon = platinumIcon;
    }

    public final int isPlatinum() {
        return isPlatinum;
    }

    public final void setPlatinum(int isPlatinum) {
        this.isPlatinum = isPlatinum;
    }

    public final String getPlatinumTips() {
        return platinumTips;
    }

    public final void setPlatinumTips(String platinumTips) {
        this.platinumTips = platinumTips;
    }

    public final int getFooterShowType() {
        return footerShowType;
    }

    public final void setFooterShowType(int footerShowType) {
        this.footerShowType = footerShowType;
    }
}
