/*
 * Pulls nine views out of an inflated layout and passes them to SubmitOrderBinding. mapBindings
 * fills a ten-slot array using the slots in sViewsWithIds. The private constructor casts each
 * slot, clears the root tag, attaches the binding and starts a first rebind. Since no data is
 * bound, executeBindings just resets the flag that hasPendingBindings checks.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class SubmitOrderBindingImpl extends SubmitOrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine view ids, one per slot from 1 to 9; slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.tb_submit_order, 1);
        sViewsWithIds.put(R.id.submit_order_head, 2);
        sViewsWithIds.put(R.id.rv_submit_order, 3);
        sViewsWithIds.put(R.id.ll_warn_tips, 4);
        sViewsWithIds.put(R.id.tv_warm_prompt, 5);
        sViewsWithIds.put(R.id.iv_close_tips, 6);
        sViewsWithIds.put(R.id.rl_submit_order, 7);
        sViewsWithIds.put(R.id.submit_now_get_orders, 8);
        sViewsWithIds.put(R.id.submit_order_total_price, 9);
    }

    public SubmitOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Length 10 must exceed the highest slot, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SubmitOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: iv_close_tips from slot 6 is first, and
        // tb_submit_order from slot 1 is eighth.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[3]
            , (Button) bindings[8]
            , (View) bindings[2]
            , (TextView) bindings[9]
            , (Toolbar) bindings[1]
            , (TextView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending bit and requests a rebind, so a first executeBindings runs even though
        // no data has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
