/*
 * Holds one product line as mutable string fields for ids, image, description, price, quantity and
 * spec, plus an int position and a boolean selected flag, each with a getter and setter. No field
 * is validated or converted. Price and productNum stay strings, so any arithmetic on them needs
 * parsing first.
 */
package cn.belreren.etao.bean.complaint;

public final class ComplaintProductBean {

    private String orderdetailId;
    private String goodsImg;
    private String goodsInfo;
    /**
     * Kept as text, not a number, so parse it before comparing or summing, and expect a parse
     * failure if the text is not numeric.
     */
    private String price;
    private String productNum;
    private String spec;
    private String productId;
    private String orderId;
    private String orderCode;
    /**
     * Primitive int, so an unset value reads as 0, not null, and selected likewise reads false.
     */
    private int position;
    private boolean selected;


    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public String getOrderdetailId() {
        return orderdetailId;
    }

    public int getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductNum() {
        return productNum;
    }

    public boolean getSelected() {
        return selected;
    }

    public String getSpec() {
        return spec;
    }

    /**
     * orderId and orderCode are separate fields, and setting one leaves the other untouched.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setOrderdetailId(String orderdetailId) {
        this.orderdetailId = orderdetailId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
