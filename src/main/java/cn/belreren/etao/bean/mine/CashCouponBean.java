/*
 * Groups coupons into three lists: unused, used and expired. Each list holds ItemBean groups, and
 * each group has a description, tips, a type and its own CouponsBean entries. CouponsBean extends
 * BaseObservable, so data-bound views can follow its checked state. Only setIsChecked sends a
 * change notification, though. Every other setter, including setChecked, changes its field
 * silently.
 */
package cn.belreren.etao.bean.mine;

import android.databinding.BaseObservable;

import cn.belreren.etao.bean.home.ParaBean;

import java.util.ArrayList;
import java.util.List;

public final class CashCouponBean {
    /**
     * The three lists are independent and start as null, so a caller has to check each one before
     * iterating it.
     */
    private List<ItemBean> unused;
    private List<ItemBean> used;
    private List<ItemBean> expired;

    public final List<ItemBean> getUnused() {
        return unused;
    }

    public final void setUnused(List<ItemBean> unused) {
        this.unused = unused;
    }

    public final List<ItemBean> getUsed() {
        return used;
    }

    public final void setUsed(List<ItemBean> used) {
        this.used = used;
    }

    public final List<ItemBean> getExpired() {
        return expired;
    }

    public final void setExpired(List<ItemBean> expired) {
        this.expired = expired;
    }

    /**
     * Groups coupons that share a description and tips line.
     */
    public static final class ItemBean {
        private String description;
        private String tips;
        /**
         * This is a boxed Integer defaulting to 1. It stays 1 unless the setter is called, and the
         * setter may also store null, which the getter then returns as is.
         */
        private Integer couponType = 1;
        private ArrayList<CouponsBean> coupons;

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final String getTips() {
            return tips;
        }

        public final void setTips(String tips) {
            this.tips = tips;
        }

        public final Integer getCouponType() {
            return couponType;
        }

        public final void setCouponType(Integer couponType) {
            this.couponType = couponType;
        }

        public final ArrayList<CouponsBean> getCoupons() {
            return coupons;
        }

        public final void setCoupons(ArrayList<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        /**
         * One selectable coupon, observable for data binding.
         */
        public static final class CouponsBean extends BaseObservable {
            private String couponId;
            /**
             * allMoney and tailMoney are doubles defaulting to 0.0, while money is kept as text.
             * Changing one does not update the others.
             */
            private double allMoney;
            private double tailMoney;
            private String money;
            private String name;
            private String condition;
            private String expireDescription;
            private String interpretationRights;
            private ArrayList<ParaBean> searchPara;
            /**
             * This is a primitive defaulting to 0, unlike the group-level couponType, which is a
             * boxed Integer defaulting to 1. The two are stored separately and never synced.
             */
            private int couponType;
            private String searchTitle;
            /**
             * isChecked has two getters (getIsChecked and isChecked), and both return the same
             * field.
             */
            private boolean isChecked;
            /**
             * isSelect is separate from isChecked, and changing it never notifies bound views.
             */
            private boolean isSelect;

            public final String getCouponId() {
                return couponId;
            }

            public final void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public final String getMoney() {
                return money;
            }

            public final double getAllMoney() {
                return allMoney;
            }

            public final void setAllMoney(double allMoney) {
                this.allMoney = allMoney;
            }

            public final double getTailMoney() {
                return tailMoney;
            }

            public final void setTailMoney(double tailMoney) {
                this.tailMoney = tailMoney;
            }

            public final void setMoney(String money) {
                this.money = money;
            }

            public final String getName() {
                return name;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final String getCondition() {
                return condition;
            }

            public final void setCondition(String condition) {
                this.condition = condition;
            }

            public final String getExpireDescription() {
                return expireDescription;
            }

            public final void setExpireDescription(String expireDescription) {
                this.expireDescription = expireDescription;
            }

            public final String getInterpretationRights() {
                return interpretationRights;
            }

            public final void setInterpretationRights(String interpretationRights) {
                this.interpretationRights = interpretationRights;
            }

            public final ArrayList<ParaBean> getSearchPara() {
                return searchPara;
            }

            public final void setSearchPara(ArrayList<ParaBean> searchPara) {
                this.searchPara = searchPara;
            }

            public final int getCouponType() {
                return couponType;
            }

            public final void setCouponType(int couponType) {
                this.couponType = couponType;
            }

            public final String getSearchTitle() {
                return searchTitle;
            }

            public final void setSearchTitle(String searchTitle) {
                this.searchTitle = searchTitle;
            }

            /**
             * Both getters read the same field, so either one can serve as the binding accessor.
             */
            public final boolean getIsChecked() {
                return isChecked;
            }

            public final boolean isChecked() {
                return isChecked;
            }

            /**
             * This writes isChecked without notifying, so a bound view keeps showing the old state
             * until something else triggers a refresh. Use setIsChecked when the UI must follow
             * the change.
             */
            public final void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            /**
             * This is the only setter in this class that notifies observers. A view bound to
             * isChecked updates after this call, but not after setChecked.
             */
            public final void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
                // generated data-binding field id for isChecked
                notifyPropertyChanged(20);
            }

            public final boolean isSelect() {
                return isSelect;
            }

            /**
             * Nothing is notified here, so bound views do not react to changes in selection.
             */
            public final void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
