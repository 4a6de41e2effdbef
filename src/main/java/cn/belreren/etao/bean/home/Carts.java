/*
 * A serializable holder for a cart id and a brand remark. Both are plain strings with a getter and
 * setter each.
 */
package cn.belreren.etao.bean.home;

import java.io.Serializable;

public final class Carts implements Serializable {
    private String brandRemark;

    public final String getBrandRemark() {
        return this.brandRemark;
    }

    public final void setBrandRemark(String str) {
        this.brandRemark = str;
    }

    private String cartId;

    public final String getCartId() {
        return this.cartId;
    }

    public final void setCartId(String str) {
        this.cartId = str;
    }
}
