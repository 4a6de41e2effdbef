/*
 * Binds a NewCouponsBean to a coupon card. setCoupon, reached directly or through setVariable,
 * stores the coupon, sets a dirty bit and requests a rebind. executeBindings then reads the
 * discount, description and date texts and writes them into three TextViews. The dirty flags are
 * the only state shared between the setters and that pass, and every access to them is guarded by
 * synchronized(this).
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.NewCouponsBean;

/**
 * Coupon card of the coupon list. The texts follow the coupon variable; the coupon is not observed, so changes inside it show after setCoupon or invalidateAll.
 */
public class CouponBindingImpl extends CouponBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three image views that have ids but no bound value to slots 4 to 6 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_image, 4);
        sViewsWithIds.put(R.id.type_image, 5);
        sViewsWithIds.put(R.id.select_image, 6);
    }

    /**
     * Bit 0 marks the coupon as changed and bit 1 asks for a full rebind. Starting at -1 sets
     * every bit until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    public CouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the three bound text views at 1 to 3 and the three id-only
        // images at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]);
        this.couponLayout.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvDesc.setTag(null);
        this.tvDateDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x2 is enough because executeBindings tests the mask 0x3, so a full
            // invalidation rewrites all three texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setCoupon((NewCouponsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCoupon(NewCouponsBean coupon) {
        this.mCoupon = coupon;
        synchronized (this) {
            // The coupon is assigned before the lock is taken, so a pass that is already running
            // may read either coupon, but the bit set here always forces one more pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock lets a setter that runs during this
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String couponDiscount = null;
        String couponDesc = null;
        String couponDateDesc = null;
        NewCouponsBean coupon = mCoupon;

        // Either bit starts the pass. For example, the value 0x2 after construction gives 0x2 &
        // 0x3 = 2, so the texts are written even when no coupon was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null coupon leaves all three strings null, so the views get null text rather than
            // being skipped.
            if (coupon != null) {
                couponDiscount = coupon.getDiscount();
                couponDesc = coupon.getDesc();
                couponDateDesc = coupon.getDateDesc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDiscount, couponDiscount);
            TextViewBindingAdapter.setText(this.tvDesc, couponDesc);
            TextViewBindingAdapter.setText(this.tvDateDesc, couponDateDesc);
        }
    }
}
