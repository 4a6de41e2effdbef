/*
 * Bundles the result of a check over several products: an int flag, a message string and a list of
 * per-product check entries.
 */
package cn.belreren.etao.bean.order;

import java.util.ArrayList;

public final class OrderChecksBean {
    /**
     * Plain int defaulting to 0; nothing here gives meaning to particular values.
     */
    private int success;
    private ArrayList<ProductCheckBean> goods;
    private String message;

    public final ArrayList<ProductCheckBean> getGoods() {
        return this.goods;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getSuccess() {
        return this.success;
    }

    public final void setGoods(ArrayList<ProductCheckBean> goods) {
        this.goods = goods;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setSuccess(int success) {
        this.success = success;
    }
}
