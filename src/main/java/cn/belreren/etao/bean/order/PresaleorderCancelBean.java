/*
 * Holds a single mutable order id string, which is null until setOrderId is called.
 */
package cn.belreren.etao.bean.order;

public final class PresaleorderCancelBean {
    private String orderId;

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
