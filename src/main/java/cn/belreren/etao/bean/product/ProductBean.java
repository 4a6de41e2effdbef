/*
 * Wraps a single product id string, which is null until setProductId is called.
 */
package cn.belreren.etao.bean.product;

public final class ProductBean {

    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
