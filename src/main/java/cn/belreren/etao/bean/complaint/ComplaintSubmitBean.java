/*
 * Collects the values for one complaint submission in mutable fields and renders them all through
 * toString. Both constructors set baseType, and only the two-argument one also sets orderId. Every
 * other field stays null until its setter runs. toString lists all ten fields in declaration order
 * as name=value pairs.
 */
package cn.belreren.etao.bean.complaint;

public final class ComplaintSubmitBean {

    /**
     * Boxed Integer, as are postSaleType and postSaleReason, so each can be null when not
     * supplied.
     */
    private Integer baseType;
    private Integer postSaleType;
    private Integer postSaleReason;
    private String voucherImage;
    private String orderDetailId;
    private String orderId;
    private String addressId;
    private String phoneNumber;
    private String explainTob;
    private String orderCode;

    /**
     * Only baseType is assigned, so orderId and all other fields remain null.
     */
    public ComplaintSubmitBean(Integer baseType) {
        this.baseType = baseType;
    }

    /**
     * Equivalent to the one-argument constructor followed by setOrderId.
     */
    public ComplaintSubmitBean(Integer baseType, String orderId) {
        this.baseType = baseType;
        this.orderId = orderId;
    }

    public String getAddressId() {
        return addressId;
    }

    public Integer getBaseType() {
        return baseType;
    }

    public String getExplainTob() {
        return explainTob;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getPostSaleReason() {
        return postSaleReason;
    }

    public Integer getPostSaleType() {
        return postSaleType;
    }

    public String getVoucherImage() {
        return voucherImage;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setBaseType(Integer baseType) {
        this.baseType = baseType;
    }

    public void setExplainTob(String explainTob) {
        this.explainTob = explainTob;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostSaleReason(Integer postSaleReason) {
        this.postSaleReason = postSaleReason;
    }

    public void setPostSaleType(Integer postSaleType) {
        this.postSaleType = postSaleType;
    }

    public void setVoucherImage(String voucherImage) {
        this.voucherImage = voucherImage;
    }

    @Override
    public String toString() {
        // StringBuilder.append of a null object writes the text null, so unset fields show as
        // orderId=null and similar, instead of throwing.
        StringBuilder copy = new StringBuilder();

        copy.append("ComplaintSubmitBean(");
        copy.append("baseType=").append(this.baseType).append(", ");
        copy.append("postSaleType=").append(this.postSaleType).append(", ");
        copy.append("postSaleReason=").append(this.postSaleReason).append(", ");
        copy.append("voucherImage=").append(this.voucherImage).append(", ");
        copy.append("orderDetailId=").append(this.orderDetailId).append(", ");
        copy.append("orderId=").append(this.orderId).append(", ");
        copy.append("addressId=").append(this.addressId).append(", ");
        copy.append("phoneNumber=").append(this.phoneNumber).append(", ");
        copy.append("explainTob=").append(this.explainTob).append(", ");
        // The last pair has no trailing separator, so a field added after it must insert the comma
        // and space itself. For baseType 1 with nothing else set, the result reads
        // ComplaintSubmitBean(baseType=1, postSaleType=null, ..., orderCode=null).
        copy.append("orderCode=").append(this.orderCode);
        copy.append(')');
        return copy.toString();
    }
}
