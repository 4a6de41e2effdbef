/*
 * Shows one coupon from a ReceiveCoupon.DataBean in a card, filling three text views with its date
 * description, discount and description. setCoupon, or setVariable with id 14, stores the bean in
 * the inherited coupon field, sets dirty bit 0x1 and queues a rebind. invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags under the lock, then reads the getters and
 * writes the texts when either bit is set. No observable is registered, so changes inside the bean
 * only appear after setCoupon is called again.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.ReceiveCoupon;

public class CouponItemBinding4 extends CouponItemBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids in this table start at slot 4. Slot 0 is the card, and slots 1 to 3 are the three
        // text views that get bound text.
        sViewsWithIds.put(R.id.cl_root, 4);
        sViewsWithIds.put(R.id.btn_coupon, 5);
        sViewsWithIds.put(R.id.iv_check, 6);
        sViewsWithIds.put(R.id.iv_product_pic, 7);
        sViewsWithIds.put(R.id.iv_state, 8);
        sViewsWithIds.put(R.id.iv_state_icon, 9);
        sViewsWithIds.put(R.id.tv_str1, 10);
        sViewsWithIds.put(R.id.tv_str2, 11);
    }

    private final android.support.v7.widget.CardView cardView;

    /**
     * The date text view is bound here rather than in the base class; executeBindings writes
     * getDateDesc() into it.
     */
    private final android.widget.TextView tvDateDesc;
    private long mDirtyFlags = -1L;

    public CouponItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CouponItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.support.constraint.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvDateDesc = (android.widget.TextView) bindings[3];
        this.tvDateDesc.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means refresh everything. It is kept apart from 0x1, which setCoupon sets,
            // and the 0x3 mask in executeBindings accepts either bit.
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
        // 14 is the only variable id accepted here; any other id returns false and leaves the
        // binding unchanged.
        if (14 == variableId) {
            setCoupon((ReceiveCoupon.DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCoupon(ReceiveCoupon.DataBean coupon) {
        // The field is assigned before the flag is raised, so the queued pass reads the new bean.
        this.coupon = coupon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners of this binding that id 14 has changed; this is the same id
        // setVariable accepts.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponDateDesc = null;
        java.lang.String couponDiscount = null;
        java.lang.String couponDesc = null;
        cn.belreren.etao.bean.mine.ReceiveCoupon.DataBean coupon = this.coupon;

        // Example: after setCoupon the flags are 0x1, and 0x1 & 0x3 is 1, so the getters run. With
        // a null coupon the three strings stay null and each text view gets null, which TextView
        // shows as empty text.
        if ((dirtyFlags & 0x3L) != 0) {


            if (coupon != null) {
                // read coupon.getDateDesc()
                couponDateDesc = coupon.getDateDesc();
                // read coupon.getDiscount()
                couponDiscount = coupon.getDiscount();
                // read coupon.getDesc()
                couponDesc = coupon.getDesc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvDateDesc, couponDateDesc);
            TextViewBindingAdapter.setText(this.tvDiscount, couponDiscount);
            TextViewBindingAdapter.setText(this.tvDesc, couponDesc);
        }
    }
}
