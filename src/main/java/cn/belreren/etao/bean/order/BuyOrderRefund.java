/*
 * Describes one refund request on an order: dates, brand and product, up to three images,
 * quantity, amount, reason, refund method and status fields, all read and written through plain
 * getters and setters. Some timestamps are boxed Long and others primitive long, so applyDate and
 * closeDate can be null while modifyDate, refundTime and refuseDate read 0 when unset. Numeric
 * codes such as status, refundType and receivingState are stored as ints without range checks.
 */
package cn.belreren.etao.bean.order;

/**
 * 退款单
 */

public class BuyOrderRefund {
    /**
     * 申请时间
     */
    private Long applyDate;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 订单关闭时间(退款单超过商家处理时间命令系统关闭）
     */
    private Long closeDate;
    /**
     * 退款单超过多少天系统自动关闭，更新其状态
     */
    private int dayNum;
    /**
     * 退款单图片1
     */
    private String img1;
    /**
     * 退款单图片2
     */
    private String img2;
    /**
     * 退款单图片3
     */
    private String img3;
    /**
     * 是否介入
     */
    private int interveneStatus;
    /**
     * Primitive long, so an unset value reads 0 and cannot be told apart from a real 0.
     */
    private long modifyDate;

    /**
     * Both order ids are plain Strings; nothing here checks that they belong together.
     */
    private String orderDetailId;

    private String orderId;
    /**
     * 支付时填入到外部支付宝订单号
     */
    private String payIntAliPayCode;
    /**
     * 商品编码
     */
    private String productId;
    /**
     * 退货件数
     */
    private int productQty;
    /**
     * 收货状态 0已收货 1未收货
     */
    private int receivingState;
    /**
     * 退款单编码
     */
    private String refundCode;
    /**
     * Kept separately from refundCode; this class does not link the two.
     */
    private String refundId;
    /**
     * 退款金额
     */
    private double refundMoney;
    /**
     * 退款原因
     */
    private String refundReason;
    /**
     * 退款说明
     */
    private String refundRemark;
    /**
     * 退款审核时间
     */
    private long refundTime;
    /**
     * 退款方式 0原支付方式退款 1消费积分退款 2金融积分退款
     */
    private int refundType;
    /**
     * Like modifyDate, a primitive long that reads 0 until set.
     */
    private long refuseDate;
    /**
     * No status values are defined in this class; the setter accepts any int.
     */
    private int status;

    private String userId;

    /**
     * Returns the boxed value, so assigning it to a long unboxes it and throws
     * NullPointerException when the date was never set.
     */
    public Long getApplyDate() {
        return applyDate;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Same null rule as getApplyDate: may return null, so unbox only after a check.
     */
    public Long getCloseDate() {
        return closeDate;
    }

    public int getDayNum() {
        return dayNum;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public int getInterveneStatus() {
        return interveneStatus;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayIntAliPayCode() {
        return payIntAliPayCode;
    }

    public String getProductId() {
        return productId;
    }

    public int getProductQty() {
        return productQty;
    }

    public int getReceivingState() {
        return receivingState;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public String getRefundId() {
        return refundId;
    }

    /**
     * Returns the raw double with no rounding or formatting, unlike the price getters in
     * BuyProduct, which return two-decimal text.
     */
    public double getRefundMoney() {
        return refundMoney;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public long getRefundTime() {
        return refundTime;
    }

    /**
     * Returns the stored int as it is; the values listed on the field are not enforced by the
     * setter.
     */
    public int getRefundType() {
        return refundType;
    }

    public long getRefuseDate() {
        return refuseDate;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Accepts null, after which getApplyDate returns null.
     */
    public void setApplyDate(Long applyDate) {
        this.applyDate = applyDate;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCloseDate(Long closeDate) {
        this.closeDate = closeDate;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    /**
     * Accepts any int; no mapping of values to meanings is defined here.
     */
    public void setInterveneStatus(int interveneStatus) {
        this.interveneStatus = interveneStatus;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayIntAliPayCode(String payIntAliPayCode) {
        this.payIntAliPayCode = payIntAliPayCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductQty(int productQty) {
        this.productQty = productQty;
    }

    public void setReceivingState(int receivingState) {
        this.receivingState = receivingState;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    /**
     * Stores the amount unrounded.
     */
    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setRefuseDate(long refuseDate) {
        this.refuseDate = refuseDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
