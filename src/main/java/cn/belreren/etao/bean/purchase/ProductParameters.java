package cn.belreren.etao.bean.purchase;

/**
 * Mutable pair of a product id and a count, both null until their setters run.
 */
public final class ProductParameters {
    private Integer count;
    private String productId;

    public final Integer getCount() {
        return this.count;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }
}
