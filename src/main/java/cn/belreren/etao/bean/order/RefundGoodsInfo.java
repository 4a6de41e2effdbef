/*
 * Pairs a result made of an int success code and a message, plus a money amount, with a list of
 * GoodsBean items. Each item carries a count, a price, images and text for one product. Access is
 * through plain getters and setters, and the goods list is stored and returned by reference
 * without copying.
 */
package cn.belreren.etao.bean.order;

import java.util.List;

public final class RefundGoodsInfo {
    /**
     * Null, not an empty list, until setGoods is called, so check it before iterating.
     */
    private List<GoodsBean> goods;
    private String message;
    /**
     * A double amount kept apart from the items; no method here sums the goods prices into it.
     */
    private double money;
    /**
     * An int code that defaults to 0; its values are not defined in this class.
     */
    private int success;

    public final List<GoodsBean> getGoods() {
        return this.goods;
    }

    public final String getMessage() {
        return this.message;
    }

    public final double getMoney() {
        return this.money;
    }

    public final int getSuccess() {
        return this.success;
    }

    public final void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMoney(double money) {
        this.money = money;
    }

    public final void setSuccess(int success) {
        this.success = success;
    }


    /**
     * Declared as a static nested class, so it can be created without an outer RefundGoodsInfo
     * instance.
     */
    public static final class GoodsBean {
        /**
         * count and price are not combined here. A line total would be computed by the caller, for
         * example 2 × 9.9 = 19.8, subject to double rounding.
         */
        private int count;
        private String goodsImg;
        private String goodsInfo;
        private double price;
        /**
         * Two image strings, goodsImg and productImg, are kept separately, and both start null.
         */
        private String productImg;
        private String productName;
        private String subScriptImgUrl;

        public final int getCount() {
            return this.count;
        }

        public final String getGoodsImg() {
            return this.goodsImg;
        }

        public final String getGoodsInfo() {
            return this.goodsInfo;
        }

        public final double getPrice() {
            return this.price;
        }

        public final String getProductImg() {
            return this.productImg;
        }

        public final String getProductName() {
            return this.productName;
        }

        public final String getSubScriptImgUrl() {
            return this.subScriptImgUrl;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public final void setGoodsInfo(String goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public final void setPrice(double price) {
            this.price = price;
        }

        public final void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public final void setProductName(String productName) {
            this.productName = productName;
        }

        public final void setSubScriptImgUrl(String subScriptImgUrl) {
            this.subScriptImgUrl = subScriptImgUrl;
        }


    }
}
