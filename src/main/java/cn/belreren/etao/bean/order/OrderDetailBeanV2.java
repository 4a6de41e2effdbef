/*
 * Models one order with its identifiers and trade numbers, receiver and contact data, payment and
 * status codes, a total amount, several time values and countdowns, logistics fields, a single
 * operator record and a list of line items. Each line item carries a ProductDetail and a refund
 * record that may be null, giving three levels: order, line, refund. All three nested classes are
 * static and final, and every member stores or returns its field unchanged, with no validation and
 * no derived values. Primitive fields read as 0 when unset; boxed and reference fields read as
 * null.
 */
package cn.belreren.etao.bean.order;

import cn.belreren.etao.bean.product.ProductDetail;

import java.util.ArrayList;

/**
 * 订单详情
 */
public final class OrderDetailBeanV2 {
    /**
     * orderId, tradeNo, aliTradeNo and orderCode are separate strings; nothing here links or
     * derives one from another, so each must be set on its own.
     */
    private String orderId;
    private String brandName;
    private String tradeNo;
    private String aliTradeNo;
    private String userId;
    private String orderCode;
    private String address;
    private String remark;
    private String phone;
    private String receiver;
    /**
     * paytype is an int code and payTypeDesc a separate String; the bean doesn't keep them
     * consistent, so changing one leaves the other as it was.
     */
    private int paytype;
    /**
     * The countdowns (autoCloseCountDown, deliverCountDown, autoRecevieCountDown) are primitive
     * long, so unset reads as 0, the same as a countdown that has run out; the bean never
     * decrements them.
     */
    private long autoCloseCountDown;
    /**
     * Bare int code; this class defines no valid values, and an unset status reads as 0.
     */
    private int status;
    private String brandId;
    /**
     * A double, so it has binary rounding: 0.1 + 0.2 evaluates to 0.30000000000000004, and exact
     * equality checks on summed amounts can fail.
     */
    private double totalFee;
    /**
     * userPhone and userContacts are stored apart from phone and receiver; nothing copies one
     * group into the other.
     */
    private String userPhone;
    /**
     * orderType and orderSource are int codes like status, 0 when unset; this class names none of
     * their values.
     */
    private int orderType;
    /**
     * payAccount, dealerId, deliverQty, logisticsName and invoiceNo are typed Object, so their
     * accessors give no static type; test with instanceof before casting, or a ClassCastException
     * results.
     */
    private Object payAccount;
    private Object dealerId;
    /**
     * Times are boxed Long, so a step that hasn't happened can stay null; unboxing a null one into
     * a long throws NullPointerException. Raw numbers are kept with no date conversion.
     */
    private Long confirmDate;
    private Long deliveryDate;
    private Long addDate;
    private long deliverCountDown;
    private Long completionDate;
    /**
     * The description string and deliveryDateStatus int are stored independently; neither is
     * computed from deliveryDate.
     */
    private String deliveryDateDescription;
    private int deliveryDateStatus;
    private Object deliverQty;
    /**
     * The logistics strings are independent of the receiver fields address, phone and receiver;
     * setting one group leaves the other unchanged.
     */
    private String logisticsAddress;
    private String logisticsArea;
    private String logisticsCompanyName;
    private String logisticsMobilePhone;
    private Object logisticsName;
    private String logisticsRemarks;
    private long autoRecevieCountDown;
    private Long cancelDate;
    private String payTypeDesc;
    private int orderSource;
    /**
     * Boxed Integer, unlike the other int codes, so it can be null; check before unboxing.
     */
    private Integer canRemindDeliver;
    private Object invoiceNo;
    private Long onlinePayDate;
    private String userContacts;
    /**
     * One OrderOperatorBean, not a list, so an order object holds at most one operator entry.
     */
    private OrderOperatorBean orderOperator;
    /**
     * getOrderDetails returns this same ArrayList, so callers that add or remove entries change
     * the order in place; null when never set, so guard before iterating.
     */
    private ArrayList<OrderDetailsBean> orderDetails;
    /**
     * Primitive int, 0 when unset, and kept apart from status.
     */
    private int settleStatus;

    public final Long getAddDate() {
        return addDate;
    }

    public final String getAddress() {
        return address;
    }

    public final String getAliTradeNo() {
        return aliTradeNo;
    }

    public final long getAutoCloseCountDown() {
        return autoCloseCountDown;
    }

    public final long getAutoRecevieCountDown() {
        return autoRecevieCountDown;
    }

    public final String getBrandId() {
        return brandId;
    }

    public final String getBrandName() {
        return brandName;
    }

    public final Integer getCanRemindDeliver() {
        return canRemindDeliver;
    }

    public final Long getCancelDate() {
        return cancelDate;
    }

    public final Long getCompletionDate() {
        return completionDate;
    }

    public final Long getConfirmDate() {
        return confirmDate;
    }

    public final Object getDealerId() {
        return dealerId;
    }

    public final long getDeliverCountDown() {
        return deliverCountDown;
    }

    public final Object getDeliverQty() {
        return deliverQty;
    }

    public final Long getDeliveryDate() {
        return deliveryDate;
    }

    public final String getDeliveryDateDescription() {
        return deliveryDateDescription;
    }

    public final int getDeliveryDateStatus() {
        return deliveryDateStatus;
    }

    public final Object getInvoiceNo() {
        return invoiceNo;
    }

    public final String getLogisticsAddress() {
        return logisticsAddress;
    }

    public final String getLogisticsArea() {
        return logisticsArea;
    }

    public final String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public final String getLogisticsMobilePhone() {
        return logisticsMobilePhone;
    }

    public final Object getLogisticsName() {
        return logisticsName;
    }

    public final String getLogisticsRemarks() {
        return logisticsRemarks;
    }

    public final Long getOnlinePayDate() {
        return onlinePayDate;
    }

    public final String getOrderCode() {
        return this.orderCode;
    }

    public final ArrayList<OrderDetailsBean> getOrderDetails() {
        return orderDetails;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final OrderOperatorBean getOrderOperator() {
        return orderOperator;
    }

    public final int getOrderSource() {
        return orderSource;
    }

    public final int getOrderType() {
        return orderType;
    }

    public final Object getPayAccount() {
        return payAccount;
    }

    public final String getPayTypeDesc() {
        return payTypeDesc;
    }

    public final int getPaytype() {
        return paytype;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getReceiver() {
        return receiver;
    }

    public final String getRemark() {
        return remark;
    }

    public final int getSettleStatus() {
        return settleStatus;
    }

    public final int getStatus() {
        return status;
    }

    public final double getTotalFee() {
        return totalFee;
    }

    public final String getTradeNo() {
        return tradeNo;
    }

    public final String getUserContacts() {
        return userContacts;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUserPhone() {
        return userPhone;
    }

    public final void setAddDate(Long addDate) {
        this.addDate = addDate;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAliTradeNo(String aliTradeNo) {
        this.aliTradeNo = aliTradeNo;
    }

    public final void setAutoCloseCountDown(long autoCloseCountDown) {
        this.autoCloseCountDown = autoCloseCountDown;
    }

    public final void setAutoRecevieCountDown(long autoRecevieCountDown) {
        this.autoRecevieCountDown = autoRecevieCountDown;
    }

    public final void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public final void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public final void setCanRemindDeliver(Integer canRemindDeliver) {
        this.canRemindDeliver = canRemindDeliver;
    }

    public final void setCancelDate(Long cancelDate) {
        this.cancelDate = cancelDate;
    }

    public final void setCompletionDate(Long completionDate) {
        this.completionDate = completionDate;
    }

    public final void setConfirmDate(Long confirmDate) {
        this.confirmDate = confirmDate;
    }

    public final void setDealerId(Object dealerId) {
        this.dealerId = dealerId;
    }

    public final void setDeliverCountDown(long deliverCountDown) {
        this.deliverCountDown = deliverCountDown;
    }

    public final void setDeliverQty(Object deliverQty) {
        this.deliverQty = deliverQty;
    }

    public final void setDeliveryDate(Long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public final void setDeliveryDateDescription(String deliveryDateDescription) {
        this.deliveryDateDescription = deliveryDateDescription;
    }

    public final void setDeliveryDateStatus(int deliveryDateStatus) {
        this.deliveryDateStatus = deliveryDateStatus;
    }

    public final void setInvoiceNo(Object invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public final void setLogisticsAddress(String logisticsAddress) {
        this.logisticsAddress = logisticsAddress;
    }

    public final void setLogisticsArea(String logisticsArea) {
        this.logisticsArea = logisticsArea;
    }

    public final void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public final void setLogisticsMobilePhone(String logisticsMobilePhone) {
        this.logisticsMobilePhone = logisticsMobilePhone;
    }

    public final void setLogisticsName(Object logisticsName) {
        this.logisticsName = logisticsName;
    }

    public final void setLogisticsRemarks(String logisticsRemarks) {
        this.logisticsRemarks = logisticsRemarks;
    }

    public final void setOnlinePayDate(Long onlinePayDate) {
        this.onlinePayDate = onlinePayDate;
    }

    public final void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public final void setOrderDetails(ArrayList<OrderDetailsBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setOrderOperator(OrderOperatorBean orderOperator) {
        this.orderOperator = orderOperator;
    }

    public final void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public final void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public final void setPayAccount(Object payAccount) {
        this.payAccount = payAccount;
    }

    public final void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public final void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setSettleStatus(int settleStatus) {
        this.settleStatus = settleStatus;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public final void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public final void setUserContacts(String userContacts) {
        this.userContacts = userContacts;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Static, so it can be created without an outer order instance.
     */
    public static final class OrderOperatorBean {
        private Long addDate;
        private String operatorAction;
        /**
         * Starts as the empty string rather than null, so getRemarks gives non-null until
         * setRemarks is passed null; every other field here starts as null or 0.
         */
        private String remarks = "";
        private String operatorId;
        private String operatorName;
        private String operatorNum;
        /**
         * An int here, unlike the String operatorState in OrderDealInfo.
         */
        private int operatorState;
        private String orderId;
        /**
         * productId and sendIP are Object; check the runtime type before casting.
         */
        private Object productId;
        private Object sendIP;

        public final Long getAddDate() {
            return addDate;
        }

        public final String getOperatorAction() {
            return operatorAction;
        }

        public final String getOperatorId() {
            return operatorId;
        }

        public final String getOperatorName() {
            return operatorName;
        }

        public final String getOperatorNum() {
            return operatorNum;
        }

        public final int getOperatorState() {
            return operatorState;
        }

        public final String getOrderId() {
            return orderId;
        }

        public final Object getProductId() {
            return productId;
        }

        public final String getRemarks() {
            return remarks;
        }

        public final Object getSendIP() {
            return sendIP;
        }

        public final void setAddDate(Long addDate) {
            this.addDate = addDate;
        }

        public final void setOperatorAction(String operatorAction) {
            this.operatorAction = operatorAction;
        }

        public final void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public final void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public final void setOperatorNum(String operatorNum) {
            this.operatorNum = operatorNum;
        }

        public final void setOperatorState(int operatorState) {
            this.operatorState = operatorState;
        }

        public final void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public final void setProductId(Object productId) {
            this.productId = productId;
        }

        public final void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public final void setSendIP(Object sendIP) {
            this.sendIP = sendIP;
        }
    }

    /**
     * One line item: quantity, unit price, discount, product id with its ProductDetail, remark,
     * type code and refund record. Nothing derives a line total, and price times count in double
     * is inexact: 19.9 * 3 gives 59.699999999999996, not 59.7.
     */
    public static final class OrderDetailsBean {
        /**
         * A String, unlike the double price beside it, so arithmetic needs parsing first;
         * Double.parseDouble throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String discountMoney;
        private double price;
        /**
         * An int, while the order-level addDate is a Long; it holds at most 2147483647 and reads 0
         * when unset.
         */
        private int addDate;
        private String orderId;
        /**
         * orderId is stored on each line as well; nothing keeps it equal to the outer
         * OrderDetailBeanV2 orderId.
         */
        private String orderdetailId;
        private String productId;
        /**
         * productId and productDetail are held separately; setting one doesn't update the other.
         */
        private ProductDetail productDetail;
        /**
         * Null when never set; check before reading refund fields.
         */
        private RefundInfoBean refundInfo;
        private int productType;
        private String remark;
        /**
         * Primitive int quantity, 0 when unset, unlike OrderCart.count, which is a nullable
         * Integer.
         */
        private int count;

        public final int getAddDate() {
            return addDate;
        }

        public final int getCount() {
            return count;
        }

        public final String getDiscountMoney() {
            return discountMoney;
        }

        public final String getOrderId() {
            return orderId;
        }

        public final String getOrderdetailId() {
            return orderdetailId;
        }

        public final double getPrice() {
            return price;
        }

        public final ProductDetail getProductDetail() {
            return productDetail;
        }

        public final String getProductId() {
            return productId;
        }

        public final int getProductType() {
            return productType;
        }

        public final RefundInfoBean getRefundInfo() {
            return refundInfo;
        }

        public final String getRemark() {
            return remark;
        }

        public final void setAddDate(int addDate) {
            this.addDate = addDate;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public final void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public final void setOrderdetailId(String orderdetailId) {
            this.orderdetailId = orderdetailId;
        }

        public final void setPrice(double price) {
            this.price = price;
        }

        public final void setProductDetail(ProductDetail productDetail) {
            this.productDetail = productDetail;
        }

        public final void setProductId(String productId) {
            this.productId = productId;
        }

        public final void setProductType(int productType) {
            this.productType = productType;
        }

        public final void setRefundInfo(RefundInfoBean refundInfo) {
            this.refundInfo = refundInfo;
        }

        public final void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Static at both nesting levels, so it can be built without an order or line instance.
         */
        public static final class RefundInfoBean {
            private int applyDate;
            /**
             * Boxed Long that can be null, while applyDate and closeDate are primitive int, read 0
             * when unset and hold at most 2147483647.
             */
            private Long autoRecevieRefund;
            private int closeDate;
            private String closeReason;
            /**
             * orderId and orderdetailId repeat ids held on the owning line and order; nothing here
             * keeps them in step.
             */
            private String orderId;
            private String orderdetailId;
            private String refundCode;
            /**
             * Object, so check its runtime type before treating it as a number or string.
             */
            private Object refundDate;
            private String refundId;
            /**
             * A double with the same binary rounding as price and totalFee; nothing compares it
             * with the line's price or discount.
             */
            private double refundMoney;
            private String refundReason;
            private String refundRemark;
            /**
             * refundType is a String while status is an int code that reads 0 when unset.
             */
            private String refundType;
            /**
             * Stored on the refund itself, separate from the order's brandName.
             */
            private String shopName;
            private int status;

            public final int getApplyDate() {
                return applyDate;
            }

            public final Long getAutoRecevieRefund() {
                return autoRecevieRefund;
            }

            public final int getCloseDate() {
                return closeDate;
            }

            public final String getCloseReason() {
                return closeReason;
            }

            public final String getOrderId() {
                return orderId;
            }

            public final String getOrderdetailId() {
                return orderdetailId;
            }

            public final String getRefundCode() {
                return refundCode;
            }

            public final Object getRefundDate() {
                return refundDate;
            }

            public final String getRefundId() {
                return refundId;
            }

            public final double getRefundMoney() {
                return refundMoney;
            }

            public final String getRefundReason() {
                return refundReason;
            }

            public final String getRefundRemark() {
                return refundRemark;
            }

            public final String getRefundType() {
                return refundType;
            }

            public final String getShopName() {
                return shopName;
            }

            public final int getStatus() {
                return status;
            }

            public final void setApplyDate(int applyDate) {
                this.applyDate = applyDate;
            }

            public final void setAutoRecevieRefund(Long autoRecevieRefund) {
                this.autoRecevieRefund = autoRecevieRefund;
            }

            public final void setCloseDate(int closeDate) {
                this.closeDate = closeDate;
            }

            public final void setCloseReason(String closeReason) {
                this.closeReason = closeReason;
            }

            public final void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public final void setOrderdetailId(String orderdetailId) {
                this.orderdetailId = orderdetailId;
            }

            public final void setRefundCode(String refundCode) {
                this.refundCode = refundCode;
            }

            public final void setRefundDate(Object refundDate) {
                this.refundDate = refundDate;
            }

            public final void setRefundId(String refundId) {
                this.refundId = refundId;
            }

            public final void setRefundMoney(double refundMoney) {
                this.refundMoney = refundMoney;
            }

            public final void setRefundReason(String refundReason) {
                this.refundReason = refundReason;
            }

            public final void setRefundRemark(String refundRemark) {
                this.refundRemark = refundRemark;
            }

            public final void setRefundType(String refundType) {
                this.refundType = refundType;
            }

            public final void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public final void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
