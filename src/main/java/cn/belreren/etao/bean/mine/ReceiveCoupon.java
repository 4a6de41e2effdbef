/*
 * Wraps a coupon-list result as an integer code, a message and a list of coupon entries. Each
 * entry holds an id, a logo, a description, date text, discount text, a brand id, a type, a status
 * and a took flag.
 */
package cn.belreren.etao.bean.mine;

import java.util.List;

public final class ReceiveCoupon {
    /**
     * Defaults to 0 when it has not been set, and nothing here assigns a meaning to any particular
     * value.
     */
    private int code;
    private String message;
    /**
     * This resolves to the nested ReceiveCoupon.DataBean, not to the top-level DataBean in this
     * package.
     */
    private List<DataBean> data;

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final List<DataBean> getData() {
        return data;
    }

    public final void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Its text fields match those of NewCouponsBean, but type here is a primitive int. There is no
     * null case, and an unset value reads as 0.
     */
    public static final class DataBean {
        private String id;
        private String logo;
        private String desc;
        private String dateDesc;
        private String discount;
        private String brandId;
        private int type;
        /**
         * status and type are ints defaulting to 0, and took is a boolean defaulting to false.
         */
        private int status;
        private boolean took;

        public final String getBrandId() {
            return brandId;
        }

        public final void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public final int getType() {
            return type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final int getStatus() {
            return status;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getLogo() {
            return logo;
        }

        public final void setLogo(String logo) {
            this.logo = logo;
        }

        public final String getDesc() {
            return desc;
        }

        public final void setDesc(String desc) {
            this.desc = desc;
        }

        public final String getDateDesc() {
            return dateDesc;
        }

        public final void setDateDesc(String dateDesc) {
            this.dateDesc = dateDesc;
        }

        public final String getDiscount() {
            return discount;
        }

        public final void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * The getter is named getTook rather than isTook.
         */
        public final boolean getTook() {
            return took;
        }

        public final void setTook(boolean took) {
            this.took = took;
        }
    }
}
