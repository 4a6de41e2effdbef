/*
 * Pairs a product id with an int count; an unset count reads as 0, and the id is null until set.
 */
package cn.belreren.etao.bean.order;

public final class OrderCheks {
    private int count;
    private String productId;

    public final int getCount() {
        return this.count;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }
}
