/*
 * Routes clicks on seven views of a product filter screen to ProductFilterActivity.onClick. The
 * constructor maps the view tree into 27 slots, clears the tags of the bound views and marks
 * everything dirty. setActivity stores the activity and requests a rebind. executeBindings then
 * points one shared FilterClickListener at that activity and installs it on all seven views, or
 * installs null on each when no activity is set. mDirtyFlags, guarded by synchronized(this),
 * carries pending changes between those calls.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity;

public class ProductFilterBindingImpl extends ProductFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 8 to 26. Slots 0 to 7 are the root and the seven clickable views, which is
     * why 27 is passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_filter, 8);
        sViewsWithIds.put(R.id.cb_product_filter_type, 9);
        sViewsWithIds.put(R.id.tv_filter_default, 10);
        sViewsWithIds.put(R.id.tv_filter_new, 11);
        sViewsWithIds.put(R.id.iv_filter_new, 12);
        sViewsWithIds.put(R.id.tv_filter_price, 13);
        sViewsWithIds.put(R.id.iv_filter_price, 14);
        sViewsWithIds.put(R.id.tv_filter_to_filter, 15);
        sViewsWithIds.put(R.id.iv_filter_to_filter, 16);
        sViewsWithIds.put(R.id.ll_tips, 17);
        sViewsWithIds.put(R.id.tv_discount_tips, 18);
        sViewsWithIds.put(R.id.ll_brand518, 19);
        sViewsWithIds.put(R.id.guideline, 20);
        sViewsWithIds.put(R.id.ll_select, 21);
        sViewsWithIds.put(R.id.iv_select, 22);
        sViewsWithIds.put(R.id.iv1, 23);
        sViewsWithIds.put(R.id.rv_product_filter_list, 24);
        sViewsWithIds.put(R.id.tv_filter_purchase_num, 25);
        sViewsWithIds.put(R.id.iv_bezier, 26);
    }
    // Cached listener that forwards clicks to the bound activity
    private FilterClickListener mListenerItemClickListener;

    // bit 0: activity changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ProductFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ProductFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's parameter order; the 0 means no observable
        // fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.constraint.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[24]
            , (android.support.v7.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0.setTag(null);
        this.mboundView6.setTag(null);
        this.llFilterDefault.setTag(null);
        this.llFilterNew.setTag(null);
        this.llFilterPrice.setTag(null);
        this.llToFilter.setTag(null);
        this.ivCart.setTag(null);
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        // Runs a first pass even without an activity, which leaves every click listener null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns bit 1 outright; the 0x3 mask in executeBindings treats it the same as
                // bit 0.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the only id accepted, and it is the same one setActivity reports through
        // notifyPropertyChanged; other ids return false.
        if (15 == variableId) {
            setActivity((ProductFilterActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(ProductFilterActivity activity) {
        // The field is set first, then the dirty bit under the lock, so the pass that follows sees
        // this activity.
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setActivity during the pass is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductFilterActivity activity = mActivity;
        FilterClickListener clickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // The listener object is created once and reused; only its target changes.
                    // setValue returns this because activity is non-null inside this branch, so
                    // clickListener is null only when no activity is set.
                    clickListener = (((mListenerItemClickListener) == null) ? (mListenerItemClickListener = new FilterClickListener()) : mListenerItemClickListener).setValue(activity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All seven views get the same listener; with a null activity, each passes null to
            // setOnClickListener, removing the previous listener.
            this.mboundView6.setOnClickListener(clickListener);
            this.llFilterDefault.setOnClickListener(clickListener);
            this.llFilterNew.setOnClickListener(clickListener);
            this.llFilterPrice.setOnClickListener(clickListener);
            this.llToFilter.setOnClickListener(clickListener);
            this.ivCart.setOnClickListener(clickListener);
            this.tvTitle.setOnClickListener(clickListener);
        }
    }

    /**
     * Static, so it holds no reference to the binding; the only reference it keeps is the activity
     * in value, replaced on each setValue.
     */
    public static class FilterClickListener implements android.view.View.OnClickListener{
        private ProductFilterActivity value;
        /**
         * Returns null for a null activity, so callers can install the result directly and clear
         * the view's listener in that case.
         */
        public FilterClickListener setValue(ProductFilterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
                    // Forwards the clicked view, so one onClick in the activity receives clicks
                    // from all seven views.
                    value.onClick(view);
        }
    }
}
