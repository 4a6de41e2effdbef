/*
 * A mutable holder for one brand shop entry: its id, name, logo, view type, a collected value and
 * a fan count. The three constructors fill different subsets of these fields, and the setters fill
 * the rest later.
 */
package cn.belreren.etao.bean.brand;

public final class BrandShopBean {
    private String brandId;
    private String brandName;
    private String brandLogo;
    /**
     * Selects how the entry is shown. The two non-empty constructors set it, so it can be known
     * before the other fields are.
     */
    private int viewType;

    /**
     * Stored as an int rather than a boolean, and set only through setCollected. It stays 0 until
     * then.
     */
    private int collected;
    private int fansCount;

    /**
     * Sets only the name and the view type, so brandId and brandLogo stay null and both counters
     * stay 0.
     */
    public BrandShopBean(String brandName, int viewType) {
        this.brandName = brandName;
        this.viewType = viewType;
    }

    public BrandShopBean(String brandId, String brandName, String brandLogo, int viewType) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandLogo = brandLogo;
        this.viewType = viewType;
    }

    /**
     * Leaves every string null and every int 0, for callers that fill the object through setters.
     */
    public BrandShopBean() {
    }

    public final void setBrandName(String str) {
        this.brandName = str;
    }

    public final String getBrandId() {
        return this.brandId;
    }

    public final String getBrandLogo() {
        return this.brandLogo;
    }

    public final String getBrandName() {
        return this.brandName;
    }

    public final int getCollected() {
        return this.collected;
    }

    public final int getFansCount() {
        return this.fansCount;
    }

    public final int getViewType() {
        return this.viewType;
    }

    public final void setBrandId(String str) {
        this.brandId = str;
    }

    public final void setBrandLogo(String str) {
        this.brandLogo = str;
    }

    public final void setCollected(int i) {
        this.collected = i;
    }

    public final void setFansCount(int i) {
        this.fansCount = i;
    }

    public final void setViewType(int i) {
        this.viewType = i;
    }
}
