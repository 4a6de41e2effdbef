/*
 * Holds one line item of an order: product ids, price and discount, quantity, int state codes, and
 * nested refund and product-detail objects. All access goes through plain getters and setters.
 * Unlike the boxed dates in OrderListBean, addDate here is a primitive long, so an unset value
 * reads as 0 rather than null.
 */
package cn.belreren.etao.bean.order;

public class OrderProduct {
    private long addDate;
    private String brandCode;
    /**
     * Nested refund object; it is null until setEzgRefund is called, so check it before reading
     * its fields.
     */
    private BuyOrderRefund ezgRefund;
    private String orderDetailCode;
    private String orderDetailId;
    /**
     * The three int codes default to 0, and nothing in this class maps them to meanings.
     */
    private int orderDetailNode;
    private int orderDetailState;
    private int orderDetailType;
    /**
     * orderID is a plain string, and nothing here checks that it matches any enclosing order.
     */
    private String orderID;
    /**
     * Nested product object, null until set.
     */
    private BuyProduct productDetail;
    /**
     * productDisc and productPrice are stored separately, and no method here combines them into a
     * charged amount.
     */
    private double productDisc;
    private String productID;
    private double productPrice;
    /**
     * The quantity is text, so it must be parsed before it is multiplied by productPrice; a
     * non-numeric value fails Integer.parseInt.
     */
    private String productQty;
    private String remarks;

    public long getAddDate() {
        return this.addDate;
    }

    public String getBrandCode() {
        return this.brandCode;
    }

    public BuyOrderRefund getEzgRefund() {
        return this.ezgRefund;
    }

    public String getOrderDetailCode() {
        return this.orderDetailCode;
    }

    public String getOrderDetailId() {
        return this.orderDetailId;
    }

    public int getOrderDetailNode() {
        return this.orderDetailNode;
    }

    public int getOrderDetailState() {
        return this.orderDetailState;
    }

    public int getOrderDetailType() {
        return this.orderDetailType;
    }

    public String getOrderID() {
        return this.orderID;
    }

    public BuyProduct getProductDetail() {
        return this.productDetail;
    }

    public double getProductDisc() {
        return this.productDisc;
    }

    public String getProductID() {
        return this.productID;
    }

    public double getProductPrice() {
        return this.productPrice;
    }

    public String getProductQty() {
        return this.productQty;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setEzgRefund(BuyOrderRefund ezgRefund) {
        this.ezgRefund = ezgRefund;
    }

    public void setOrderDetailCode(String orderDetailCode) {
        this.orderDetailCode = orderDetailCode;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderDetailNode(int orderDetailNode) {
        this.orderDetailNode = orderDetailNode;
    }

    public void setOrderDetailState(int orderDetailState) {
        this.orderDetailState = orderDetailState;
    }

    public void setOrderDetailType(int orderDetailType) {
        this.orderDetailType = orderDetailType;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setProductDetail(BuyProduct productDetail) {
        this.productDetail = productDetail;
    }

    public void setProductDisc(double productDisc) {
        this.productDisc = productDisc;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
