/*
 * Holds three strings: an order detail id, a reason and a remark. Each starts null, and the
 * setters store whatever is given with no trimming or length check, so the getters return it
 * exactly as it was set.
 */
package cn.belreren.etao.bean.order;

public final class RefundBody {
    private String orderdetailId;
    private String refundReason;
    private String refundRemark;

    public final String getOrderdetailId() {
        return this.orderdetailId;
    }

    public final String getRefundReason() {
        return this.refundReason;
    }

    public final String getRefundRemark() {
        return this.refundRemark;
    }

    public final void setOrderdetailId(String orderdetailId) {
        this.orderdetailId = orderdetailId;
    }

    public final void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public final void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }


}
