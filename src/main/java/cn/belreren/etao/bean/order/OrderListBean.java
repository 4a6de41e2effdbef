/*
 * Holds one order as a buyer sees it in a list: delivery contact details, timestamps, money and
 * quantity totals, integer state codes, logistics text and the order's product lines. Values go in
 * only through the setters and come back out unchanged through the matching getters. The one
 * exception is getCheckStatus, which turns the integer isCheckState into a display label. Product
 * lines are held twice, as the raw string ezgOrderdetails and as the OrderProduct list
 * ezgOrderdetailsArr. No method here keeps the two in step, so whoever fills the bean decides
 * which one is filled.
 */
package cn.belreren.etao.bean.order;

import java.util.List;

public class OrderListBean {

    /**
     * Every date field in this class is a boxed Long, so an unset date reads as null. Assigning
     * one to a primitive long unboxes it and throws NullPointerException when the value is absent.
     */
    private Long addDate;

    private String aliTradeNo;

    private String brandId;

    private String brandName;

    private Long closeDate;

    /**
     * closeReqDate and closeReqRemark are stored separately from closeDate, and no method here
     * relates or checks them against each other.
     */
    private Long closeReqDate;

    private String closeReqRemark;

    private Long completionDate;

    private Long confirmDate;

    private String dealerCode;

    private String deliverEmail;

    private String deliverInfo;
    private String deliverName;
    private String deliverPhone;
    private String deliverPostCode;
    /**
     * deliverQty is a String, unlike the int productQtyCount. It must be parsed before any
     * arithmetic, and Integer.parseInt throws NumberFormatException on a blank or non-numeric
     * value.
     */
    private String deliverQty;
    private String deliverTel;
    private Long deliveryDate;
    private Long depostsitDate;
    /**
     * Nested operator object; it stays null until setEzgOrderOperator is called, so callers check
     * it before reading its fields.
     */
    private OrderDealInfo ezgOrderOperator;
    /**
     * Raw string form of the order lines, stored as given; nothing in this class parses it into
     * ezgOrderdetailsArr.
     */
    private String ezgOrderdetails;
    /**
     * Structured order lines; this stays null, not an empty list, until the setter runs.
     */
    private List<OrderProduct> ezgOrderdetailsArr;
    /**
     * frontMoney is text while productMoneyCount is a double, so combining the two needs parsing
     * first.
     */
    private String frontMoney;
    private String invoiceNo;
    /**
     * The is* fields are int codes that default to 0. Only isCheckState is interpreted in this
     * class, through getCheckStatus; the others are stored and returned as they are.
     */
    private int isAliCloseState;
    private int isCheckState;
    private int isCloseState;
    private int isPayState;
    private int isPayType;
    private int isWhoAdd;
    private String logisticsInfo;
    private String logisticsName;
    private Long onlinePayDate;
    private String orderCode;
    private String orderId;
    /**
     * orderState is a separate code from isCheckState, and getCheckStatus does not read it.
     */
    private int orderState;
    private String payAccountInfo;
    private String payRemark;
    /**
     * This is binary floating point, so sums can carry error; for example 0.1 + 0.2 gives
     * 0.30000000000000004. Round or format it before showing it as money.
     */
    private double productMoneyCount;
    private int productQtyCount;
    private String remarks;
    private Long settleDate;
    /**
     * Stored as free text; no format check is made on the address.
     */
    private String submitIP;
    private String transportType;

    public Long getAddDate() {
        return this.addDate;
    }

    public String getAliTradeNo() {
        return this.aliTradeNo;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public String getBrandName() {
        return this.brandName;
    }

    /**
     * Maps isCheckState to a fixed label through a switch whose cases each return at once, so no
     * break statements are needed. Codes 0 to 4 run from the awaiting-payment label to the closed
     * label. For example, code 3 gives the completed label, and a freshly built bean has code 0
     * and so shows the awaiting-payment label.
     */
    public String getCheckStatus() {
        switch (this.isCheckState) {
            case 0:
                return "等待买家付款";
            case 1:
                return "买家已付款";
            case 2:
                return "卖家已发货";
            case 3:
                return "已完成";
            case 4:
                return "已关闭";
        }
        // Any code outside 0 to 4, such as -1 or 5, falls past the switch and yields an empty
        // string rather than null.
        return "";
    }

    public Long getCloseDate() {
        return this.closeDate;
    }

    public Long getCloseReqDate() {
        return this.closeReqDate;
    }

    public String getCloseReqRemark() {
        return this.closeReqRemark;
    }

    public Long getCompletionDate() {
        return this.completionDate;
    }

    public Long getConfirmDate() {
        return this.confirmDate;
    }

    public String getDealerCode() {
        return this.dealerCode;
    }

    public String getDeliverEmail() {
        return this.deliverEmail;
    }

    public String getDeliverInfo() {
        return this.deliverInfo;
    }

    public String getDeliverName() {
        return this.deliverName;
    }

    public String getDeliverPhone() {
        return this.deliverPhone;
    }

    public String getDeliverPostCode() {
        return this.deliverPostCode;
    }

    public String getDeliverQty() {
        return this.deliverQty;
    }

    public String getDeliverTel() {
        return this.deliverTel;
    }

    public Long getDeliveryDate() {
        return this.deliveryDate;
    }

    public Long getDepostsitDate() {
        return this.depostsitDate;
    }

    public OrderDealInfo getEzgOrderOperator() {
        return this.ezgOrderOperator;
    }

    public String getEzgOrderdetails() {
        return this.ezgOrderdetails;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<OrderProduct> getEzgOrderdetailsArr() {
        return this.ezgOrderdetailsArr;
    }

    public String getFrontMoney() {
        return this.frontMoney;
    }

    public String getInvoiceNo() {
        return this.invoiceNo;
    }

    public int getIsAliCloseState() {
        return this.isAliCloseState;
    }

    public int getIsCheckState() {
        return this.isCheckState;
    }

    public int getIsCloseState() {
        return this.isCloseState;
    }

    public int getIsPayState() {
        return this.isPayState;
    }

    public int getIsPayType() {
        return this.isPayType;
    }

    public int getIsWhoAdd() {
        return this.isWhoAdd;
    }

    public String getLogisticsInfo() {
        return this.logisticsInfo;
    }

    public String getLogisticsName() {
        return this.logisticsName;
    }

    public Long getOnlinePayDate() {
        return this.onlinePayDate;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getOrderState() {
        return this.orderState;
    }

    public String getPayAccountInfo() {
        return this.payAccountInfo;
    }

    public String getPayRemark() {
        return this.payRemark;
    }

    public double getProductMoneyCount() {
        return this.productMoneyCount;
    }

    public int getProductQtyCount() {
        return this.productQtyCount;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public Long getSettleDate() {
        return this.settleDate;
    }

    public String getSubmitIP() {
        return this.submitIP;
    }

    public String getTransportType() {
        return this.transportType;
    }

    /**
     * The setters store their argument as given, null included, with no range or format checks.
     */
    public void setAddDate(Long addDate) {
        this.addDate = addDate;
    }

    public void setAliTradeNo(String aliTradeNo) {
        this.aliTradeNo = aliTradeNo;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCloseDate(Long closeDate) {
        this.closeDate = closeDate;
    }

    public void setCloseReqDate(Long closeReqDate) {
        this.closeReqDate = closeReqDate;
    }

    public void setCloseReqRemark(String closeReqRemark) {
        this.closeReqRemark = closeReqRemark;
    }

    public void setCompletionDate(Long completionDate) {
        this.completionDate = completionDate;
    }

    public void setConfirmDate(Long confirmDate) {
        this.confirmDate = confirmDate;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setDeliverEmail(String deliverEmail) {
        this.deliverEmail = deliverEmail;
    }

    public void setDeliverInfo(String deliverInfo) {
        this.deliverInfo = deliverInfo;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public void setDeliverPhone(String deliverPhone) {
        this.deliverPhone = deliverPhone;
    }

    public void setDeliverPostCode(String deliverPostCode) {
        this.deliverPostCode = deliverPostCode;
    }

    public void setDeliverQty(String deliverQty) {
        this.deliverQty = deliverQty;
    }

    public void setDeliverTel(String deliverTel) {
        this.deliverTel = deliverTel;
    }

    public void setDeliveryDate(Long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDepostsitDate(Long depostsitDate) {
        this.depostsitDate = depostsitDate;
    }

    public void setEzgOrderOperator(OrderDealInfo ezgOrderOperator) {
        this.ezgOrderOperator = ezgOrderOperator;
    }

    public void setEzgOrderdetails(String ezgOrderdetails) {
        this.ezgOrderdetails = ezgOrderdetails;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits to that list show
     * through this bean.
     */
    public void setEzgOrderdetailsArr(List<OrderProduct> ezgOrderdetailsArr) {
        this.ezgOrderdetailsArr = ezgOrderdetailsArr;
    }

    public void setFrontMoney(String frontMoney) {
        this.frontMoney = frontMoney;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setIsAliCloseState(int isAliCloseState) {
        this.isAliCloseState = isAliCloseState;
    }

    public void setIsCheckState(int isCheckState) {
        this.isCheckState = isCheckState;
    }

    public void setIsCloseState(int isCloseState) {
        this.isCloseState = isCloseState;
    }

    public void setIsPayState(int isPayState) {
        this.isPayState = isPayState;
    }

    public void setIsPayType(int isPayType) {
        this.isPayType = isPayType;
    }

    public void setIsWhoAdd(int isWhoAdd) {
        this.isWhoAdd = isWhoAdd;
    }

    public void setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setOnlinePayDate(Long onlinePayDate) {
        this.onlinePayDate = onlinePayDate;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setPayAccountInfo(String payAccountInfo) {
        this.payAccountInfo = payAccountInfo;
    }

    public void setPayRemark(String payRemark) {
        this.payRemark = payRemark;
    }

    public void setProductMoneyCount(double productMoneyCount) {
        this.productMoneyCount = productMoneyCount;
    }

    public void setProductQtyCount(int productQtyCount) {
        this.productQtyCount = productQtyCount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSettleDate(Long settleDate) {
        this.settleDate = settleDate;
    }

    public void setSubmitIP(String submitIP) {
        this.submitIP = submitIP;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }
}
