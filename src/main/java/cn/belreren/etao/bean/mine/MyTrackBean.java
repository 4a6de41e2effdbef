/*
 * Pairs an update timestamp with the list of product details recorded under it.
 */
package cn.belreren.etao.bean.mine;

import cn.belreren.etao.bean.product.ProductDetail;

import java.util.ArrayList;

public final class MyTrackBean {
    private long updateDate;
    /**
     * The setter shares the caller's list without copying it.
     */
    private ArrayList<ProductDetail> products;

    public final long getUpdateDate() {
        return updateDate;
    }

    public final void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public final ArrayList<ProductDetail> getProducts() {
        return products;
    }

    public final void setProducts(ArrayList<ProductDetail> products) {
        this.products = products;
    }
}
