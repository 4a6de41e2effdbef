/*
 * Gives a read-only view of a pre-sale order's detail: receiver and address, dates as strings,
 * money split into front, tail and total amounts, countdowns, a status and the PreOrderProduct
 * lines. The constructor sets every final String field to the empty string and details to an empty
 * ArrayList, so those getters return non-null values on a constructed instance. orderStatus is the
 * only field with a setter. The money, countdown and canPayTail fields have no setters here, so on
 * an instance that is only constructed they keep the Java defaults of 0, 0.0 and false.
 */
package cn.belreren.etao.bean.order;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class PreOrderDetail {
    private final String receiver;
    private final String addDate;
    private final String address;
    private final String brandId;
    private final String brandName;
    private final String cancelDate;
    private final String completeDate;
    private final String dealerId;
    private final String deliveryDate;

    /**
     * The reference is final, but the list itself stays mutable through getDetails.
     */
    private final List<PreOrderProduct> details;
    /**
     * frontMoney, tailMoney and totalMoney are independent doubles; no method here derives
     * totalMoney from the other two or checks that they add up.
     */
    private double frontMoney;
    private final String invoiceNo;
    private final String logisticsName;
    private final String orderCode;
    private final String orderId;
    private final String orderRemark;
    private final String phone;
    private final String prepayPayDate;
    private final String statusDesc;
    private final String tailPayDate;
    private double tailMoney;
    private double totalMoney;
    private final String tradeNo;
    private final String userId;

    /**
     * The two payment countdowns are long while receiveCountDown is an int; their units are not
     * defined in this class.
     */
    private long prePayCountDown;
    private long tailPayCountDown;
    private int receiveCountDown;
    /**
     * Defaults to false, and no method here sets it.
     */
    private boolean canPayTail;

    private int orderStatus;

    /**
     * Assigns all final String fields in one place. A final field must be assigned exactly once in
     * every constructor, so adding a new final field means adding it here too.
     */
    public PreOrderDetail() {
        this.receiver = "";
        this.addDate = "";
        this.address = "";
        this.brandId = "";
        this.brandName = "";
        this.cancelDate = "";
        this.completeDate = "";
        this.dealerId = "";
        this.deliveryDate = "";

        this.details = new ArrayList<>();
        this.invoiceNo = "";
        this.logisticsName = "";
        this.orderCode = "";
        this.orderId = "";
        this.orderRemark = "";
        this.phone = "";

        this.prepayPayDate = "";
        this.statusDesc = "";
        this.tailPayDate = "";
        // This field is declared further down, after the constructor. Java allows the assignment
        // here because the order of field declarations does not limit what a constructor may
        // assign.
        this.tailPayTimeTips = "";
        tradeNo = "";

        userId = "";
    }

    private final String tailPayTimeTips;

    public final String getAddDate() {
        return this.addDate;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getBrandId() {
        return this.brandId;
    }

    public final String getBrandName() {
        return this.brandName;
    }

    public final boolean getCanPayTail() {
        return this.canPayTail;
    }

    public final String getCancelDate() {
        return this.cancelDate;
    }

    public final String getCompleteDate() {
        return this.completeDate;
    }

    public final String getDealerId() {
        return this.dealerId;
    }

    public final String getDeliveryDate() {
        return this.deliveryDate;
    }

    /**
     * Returns the internal list itself, so callers can add or remove lines and the change is
     * visible here.
     */
    public final List<PreOrderProduct> getDetails() {
        return this.details;
    }

    public final double getFrontMoney() {
        return this.frontMoney;
    }

    public final String getInvoiceNo() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this returns the
        // literal "" in either case and never returns null. getLogisticsName, getOrderRemark and
        // PreOrderProduct.getProductRemark follow the same pattern.
        if (!TextUtils.isEmpty(this.invoiceNo)) {
            return this.invoiceNo;
        }
        return "";
    }

    public final String getLogisticsName() {
        if (!TextUtils.isEmpty(this.logisticsName)) {
            return this.logisticsName;
        }
        return "";
    }

    public final String getOrderCode() {
        return this.orderCode;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getOrderRemark() {
        if (!TextUtils.isEmpty(this.orderRemark)) {
            return this.orderRemark;
        }
        return "";
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final long getPrePayCountDown() {
        return this.prePayCountDown;
    }

    public final String getPrepayPayDate() {
        return this.prepayPayDate;
    }

    public final int getReceiveCountDown() {
        return this.receiveCountDown;
    }

    public final String getReceiver() {
        return this.receiver;
    }

    public final String getStatusDesc() {
        return this.statusDesc;
    }

    public final double getTailMoney() {
        return this.tailMoney;
    }

    public final long getTailPayCountDown() {
        return this.tailPayCountDown;
    }

    public final String getTailPayDate() {
        return this.tailPayDate;
    }

    public final String getTailPayTimeTips() {
        return this.tailPayTimeTips;
    }

    public final double getTotalMoney() {
        return this.totalMoney;
    }

    public final String getTradeNo() {
        return this.tradeNo;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Stores any int with no range check; getOrderStatus returns it unchanged.
     */
    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }


}
