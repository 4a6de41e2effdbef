/*
 * Describes one refund record: its ids and code, the order and line it refers to, several
 * timestamps, the amount, reason and remark, a type, contact details and an int status. All access
 * goes through plain getters and setters, with no validation or derived values. Timestamps are
 * boxed Long values, so an unset one reads as null.
 */
package cn.belreren.etao.bean.order;

public class RefundInfo {
    /**
     * Unboxing any of these Long dates into a primitive long throws NullPointerException when the
     * date was never set.
     */
    private Long applyDate;
    /**
     * Typed as a Long like the dates; its unit and meaning are not defined in this class.
     */
    private Long autoRecevieRefund;
    private Long closeDate;
    private String closeReason;
    private String contacts;
    private String orderId;
    /**
     * orderdetailId is a plain string, and nothing here ties it to an OrderProduct instance.
     */
    private String orderdetailId;
    private String phone;
    private String refundCode;
    private Long refundDate;
    private String refundId;
    /**
     * Defaults to 0.0, so an unset amount cannot be told apart from a real zero refund.
     */
    private double refundMoney;
    private String refundReason;
    private String refundRemark;
    /**
     * refundType is free text while status is an int code; neither is checked against a fixed set
     * here.
     */
    private String refundType;
    private String shopName;
    /**
     * Defaults to 0. Unlike OrderListBean.getCheckStatus, no label mapping exists here, so any
     * display text must be derived by the caller.
     */
    private int status;

    public Long getApplyDate() {
        return this.applyDate;
    }

    public Long getAutoRecevieRefund() {
        return this.autoRecevieRefund;
    }

    public Long getCloseDate() {
        return this.closeDate;
    }

    public String getCloseReason() {
        return this.closeReason;
    }

    public String getContacts() {
        return this.contacts;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderdetailId() {
        return this.orderdetailId;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRefundCode() {
        return this.refundCode;
    }

    public Long getRefundDate() {
        return this.refundDate;
    }

    public String getRefundId() {
        return this.refundId;
    }

    public double getRefundMoney() {
        return this.refundMoney;
    }

    public String getRefundReason() {
        return this.refundReason;
    }

    public String getRefundRemark() {
        return this.refundRemark;
    }

    public String getRefundType() {
        return this.refundType;
    }

    public String getShopName() {
        return this.shopName;
    }

    public int getStatus() {
        return this.status;
    }

    public void setApplyDate(Long applyDate) {
        this.applyDate = applyDate;
    }

    public void setAutoRecevieRefund(Long autoRecevieRefund) {
        this.autoRecevieRefund = autoRecevieRefund;
    }

    public void setCloseDate(Long closeDate) {
        this.closeDate = closeDate;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderdetailId(String orderdetailId) {
        this.orderdetailId = orderdetailId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public void setRefundDate(Long refundDate) {
        this.refundDate = refundDate;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
