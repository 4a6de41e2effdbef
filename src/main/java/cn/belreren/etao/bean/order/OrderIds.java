/*
 * Extends ResponseMessage with a list of order id strings; the list is stored and returned by
 * reference and is null until set.
 */
package cn.belreren.etao.bean.order;

import cn.belreren.etao.bean.ResponseMessage;

import java.util.ArrayList;

public final class OrderIds extends ResponseMessage {
    private ArrayList<String> orderIds;

    public final ArrayList<String> getOrderIds() {
        return this.orderIds;
    }

    public final void setOrderIds(ArrayList<String> orderIds) {
        this.orderIds = orderIds;
    }
}
