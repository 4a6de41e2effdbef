/*
 * One cart line in an order request: a cart id, a remark string and a quantity.
 */
package cn.belreren.etao.bean.order;

public final class OrderCart {
    /**
     * Boxed Integer, so the count is null until set rather than 0; unboxing it into an int while
     * null throws NullPointerException.
     */
    private Integer count;
    private String cartId;
    private String brandRemark;

    public final String getBrandRemark() {
        return this.brandRemark;
    }

    public final String getCartId() {
        return this.cartId;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setBrandRemark(String brandRemark) {
        this.brandRemark = brandRemark;
    }

    public final void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }
}
