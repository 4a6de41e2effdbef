/*
 * Fills a coupon row from a CouponsBean. setCoupon, or setVariable with id 14, stores the bean,
 * marks it dirty and asks for a rebind; executeBindings later copies name, expiry, condition,
 * rights, formatted money and the checked state into the views. The bean is observed as local slot
 * 0, so its change events reach onFieldChange, which hands them to onChangeCoupon to set bit 0x1
 * or 0x2. executeBindings then updates only the views tied to the bits that were set.
 */
package cn.belreren.etao.binding;

import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class CouponItemBindingImpl extends CouponItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 7, 8 and 9 are found by id; slots 0 to 6 are the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_coupon_img, 7);
        sViewsWithIds.put(R.id.v_shade, 8);
        sViewsWithIds.put(R.id.tv_available_product, 9);
    }
    /**
     * Root layout from slot 0, held here since CouponItemBinding declares no field for it.
     */
    private final android.support.constraint.ConstraintLayout mboundView0;

    public CouponItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots, so index 9, the highest in sViewsWithIds, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds ));
    }
    private CouponItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the coupon, registered as slot 0 in
        // setCoupon.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (cn.belreren.etao.view.ScaleTextView) bindings[6]
            , (cn.belreren.etao.view.ScaleTextView) bindings[3]
            , (cn.belreren.etao.view.ScaleTextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (cn.belreren.etao.view.ScaleTextView) bindings[2]
            , (cn.belreren.etao.view.ScaleTextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        this.checkBox.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightsText.setTag(null);
        this.conditionText.setTag(null);
        this.moneyText.setTag(null);
        this.nameText.setTag(null);
        this.expireText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, so the first executeBindings writes every view even before a
        // coupon is set.
        invalidateAll();
    }

    /**
     * Field id 0 means the whole bean changed and sets 0x1, which refreshes texts and checkbox; id
     * 20 sets only 0x2, which refreshes only the checkbox; any other id returns false and
     * schedules nothing.
     */
    private boolean onChangeCoupon(cn.belreren.etao.bean.mine.CashCouponBean.ItemBean.CouponsBean Coupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCoupon(cn.belreren.etao.bean.mine.CashCouponBean.ItemBean.CouponsBean coupon) {
        // Moves the observer from the previous coupon to this one before storing it, so events
        // from the old bean stop marking this row dirty.
        updateRegistration(0, coupon);
        this.mCoupon = coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 14 is the same id that setVariable accepts for the coupon.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // A value that is not a CouponsBean throws ClassCastException; any other id returns
            // false and leaves mCoupon as it was.
            if (14 == variableId) {
                setCoupon((cn.belreren.etao.bean.mine.CashCouponBean.ItemBean.CouponsBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCoupon((cn.belreren.etao.bean.mine.CashCouponBean.ItemBean.CouponsBean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String productMoneyText = null;
        boolean coupleIsChecked = false;
        java.lang.String couponProductNameText = null;
        java.lang.String couponName = null;
        java.lang.String couponMathingRule = null;
        boolean couponExpireDescriptionisNullString = false;
        java.lang.String couponExpireDescription = null;
        java.lang.String format = null;
        java.lang.String couponRightDescription = null;
        java.lang.String couponProductMoney = null;
        boolean couponProductMoneyNotNull = false;
        boolean couponProductNameisNullString = false;
        boolean couponMathingRuleisNullString = false;
        boolean couponRightDescriptionisNullString = false;
        synchronized(this) {
            // Reading and clearing in one locked step means a bit set by setCoupon during this
            // pass stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.belreren.etao.bean.mine.CashCouponBean.ItemBean.CouponsBean coupon = mCoupon;
        if ((dirtyFlags & 0x7L) != 0) {
            // Texts are reread only for 0x1 or 0x4 (mask 0x5); a null coupon leaves every value
            // null, and each text later becomes "".
            if ((dirtyFlags & 0x5L) != 0) {
                if (coupon != null) {
                    // read coupon.name
                    couponName = coupon.getName();
                    // read coupon.expireDescription
                    couponExpireDescription = coupon.getExpireDescription();
                    // read coupon.money
                    couponProductMoney = coupon.getMoney();
                    // read coupon.condition
                    couponMathingRule = coupon.getCondition();
                    // read coupon.interpretationRights
                    couponRightDescription = coupon.getInterpretationRights();
                }

                // read coupon.name == null
                couponProductNameisNullString = (couponName) == (null);
                // read coupon.expireDescription == null
                couponExpireDescriptionisNullString = (couponExpireDescription) == (null);
                // read coupon.money != null
                couponProductMoneyNotNull = (couponProductMoney) != (null);
                // read coupon.condition == null
                couponMathingRuleisNullString = (couponMathingRule) == (null);
                // read coupon.interpretationRights == null
                couponRightDescriptionisNullString = (couponRightDescription) == (null);
            // Bits 0x8 to 0x1000 are set only on this local copy and record which branch each
            // value takes; of these, only 0x1000 (money present) is tested again, to decide
            // whether to format.
            if((dirtyFlags & 0x5L) != 0) {
                if(couponProductNameisNullString) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(couponExpireDescriptionisNullString) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(couponProductMoneyNotNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(couponMathingRuleisNullString) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(couponRightDescriptionisNullString) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            }
                // Runs for any bit in 0x7, including 0x2 alone, so a checked-state event reads
                // isChecked without rereading the texts; a null coupon leaves it false.
                if (coupon != null) {
                    // read coupon.isChecked
                    coupleIsChecked = coupon.getIsChecked();
                }
        }
        // Example: money "20" becomes the only argument to the coupon_money string; null money
        // skips this and moneyText gets "".
        if ((dirtyFlags & 0x1000L) != 0) {
                // format coupon.money with R.string.coupon_money
                format = java.lang.String.format(moneyText.getResources().getString(R.string.coupon_money), couponProductMoney);
        }

        // Null fields become "", so a missing field clears the text left by a previous coupon.
        if ((dirtyFlags & 0x5L) != 0) {
                // read coupon.name ?: ""
                couponProductNameText = couponProductNameisNullString ? "" : couponName;
                // read coupon.expireDescription ?: ""
                couponExpireDescription = couponExpireDescriptionisNullString ? "" : couponExpireDescription;
                // read coupon.condition ?: ""
                couponMathingRule = couponMathingRuleisNullString ? "" : couponMathingRule;
                // read coupon.interpretationRights ?: ""
                couponRightDescription = couponRightDescriptionisNullString ? "" : couponRightDescription;

                // formatted coupon.money, or "" when there is none
                productMoneyText = couponProductMoneyNotNull ? format : "";
        }
        // Flags of 0x2 alone reach this checkbox write but skip the text writes below.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, coupleIsChecked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightsText, couponRightDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.conditionText, couponMathingRule);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, productMoneyText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, couponProductNameText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expireText, couponExpireDescription);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the bits, since 0x4 alone already covers every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // 0x1: coupon changed, 0x2: checked state changed, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
