/*
 * Mutable request body for adding a product to the cart, posted by ProductService.addToCart; the
 * id and remark start as empty strings while the quantity stays null until set.
 */
package cn.belreren.etao.bean.purchase;

public final class AddPurchaseBean {
    private String productId = "";
    private Integer productQty;
    private String remark = "";

    public final String getProductId() {
        return this.productId;
    }

    public final Integer getProductQty() {
        return this.productQty;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setProductQty(Integer productQty) {
        this.productQty = productQty;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
