/*
 * Describes one coupon by its id, logo, description, date text, discount text, type and brand id.
 */
package cn.belreren.etao.bean.mine;

public final class NewCouponsBean {
    private String id;
    private String logo;
    private String desc;
    private String dateDesc;
    private String discount;
    /**
     * This is a boxed Integer defaulting to 0. setType(null) stores null, and getType then returns
     * null, so unboxing it into an int would throw.
     */
    private Integer type = 0;
    private String brandId;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getLogo() {
        return logo;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getDateDesc() {
        return dateDesc;
    }

    public final void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public final String getDiscount() {
        return discount;
    }

    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    public final Integer getType() {
        return type;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final String getBrandId() {
        return brandId;
    }

    public final void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
