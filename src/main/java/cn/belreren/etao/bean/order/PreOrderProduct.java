/*
 * Holds one product line of a pre-sale order detail. The constructor sets every final String field
 * to the empty string. The count, price and discount numbers and the two flags have no setters, so
 * on an instance that is only constructed they stay 0, 0.0 and false.
 */
package cn.belreren.etao.bean.order;

import android.text.TextUtils;

public final class PreOrderProduct {
    private final String orderDetailId;
    private final String platinumIcon;
    private final String productId;
    private final String productImg;
    private final String productName;
    private final String productRemark;
    private final String subScriptImg;
    private final String whd;
    private final String productNum;
    /**
     * discount and price are separate doubles, and nothing here combines them or multiplies them
     * by count.
     */
    private double discount;
    private double price;
    private int count;
    /**
     * The boolean getters differ in form: isPlatinum() reads this field, while hasVideo is read
     * through getHasVideo().
     */
    private boolean isPlatinum;
    private boolean hasVideo;

    public PreOrderProduct() {
        this.orderDetailId = "";
        this.platinumIcon = "";
        this.productId = "";
        this.productImg = "";
        this.productName = "";
        this.productRemark = "";
        this.subScriptImg = "";
        this.whd = "";
        this.productNum = "";
    }

    public final int getCount() {
        return this.count;
    }

    public final double getDiscount() {
        return this.discount;
    }

    public final boolean getHasVideo() {
        return this.hasVideo;
    }

    public final String getOrderDetailId() {
        return this.orderDetailId;
    }

    public final String getPlatinumIcon() {
        return this.platinumIcon;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductImg() {
        return this.productImg;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductNum() {
        return this.productNum;
    }

    public final String getProductRemark() {
        // Returns "" when the remark is null or zero-length, so callers never receive null from
        // this getter.
        if (!TextUtils.isEmpty(this.productRemark)) {
            return this.productRemark;
        }
        return "";
    }

    public final String getSubScriptImg() {
        return this.subScriptImg;
    }

    public final String getWhd() {
        return this.whd;
    }

    public final boolean isPlatinum() {
        return this.isPlatinum;
    }




}
