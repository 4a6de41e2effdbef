/*
 * Binds an inflated wallet layout to the views declared in ActivityMyPaymentBinding. Thirty-seven
 * ids get slots 1 to 37, mapBindings fills a thirty-eight-slot array from the view tree, and the
 * private constructor casts each slot to the type the base constructor expects and forwards it.
 * The root is tagged with this binding, then invalidateAll marks it stale. No variables or
 * observables are handled, so the only state is a one-bit dirty flag set by invalidateAll and
 * cleared by executeBindings.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class WalletBinding extends ActivityMyPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Each number is the id's slot in the mapBindings array; slot 0 is the root, so
        // tv_go_activation at 37 is the highest slot and fixes the array size.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_red, 1);
        viewIds.put(R.id.home_app_bar, 2);
        viewIds.put(R.id.iv_activity_pic, 3);
        viewIds.put(R.id.toolbar_red, 4);
        viewIds.put(R.id.toolbar, 5);
        viewIds.put(R.id.cl_container_blane, 6);
        viewIds.put(R.id.tv_balance_name, 7);
        viewIds.put(R.id.tv_balance_value, 8);
        viewIds.put(R.id.view_1, 9);
        viewIds.put(R.id.iv_recharge, 10);
        viewIds.put(R.id.tv_recharge_more, 11);
        viewIds.put(R.id.view_2, 12);
        viewIds.put(R.id.iv_detail_balance, 13);
        viewIds.put(R.id.tv_detail_more, 14);
        viewIds.put(R.id.view_3, 15);
        viewIds.put(R.id.view_5, 16);
        viewIds.put(R.id.iv_voucher, 17);
        viewIds.put(R.id.tv_voucher_more, 18);
        viewIds.put(R.id.tv_voucher_money, 19);
        viewIds.put(R.id.view_4, 20);
        viewIds.put(R.id.view_6, 21);
        viewIds.put(R.id.payment_pay_paw_tv, 22);
        viewIds.put(R.id.view_66, 23);
        viewIds.put(R.id.tv_my_prepayment, 24);
        viewIds.put(R.id.view_7, 25);
        viewIds.put(R.id.payment_distinguish_pay_tv, 26);
        viewIds.put(R.id.payment_play_sw, 27);
        viewIds.put(R.id.view_8, 28);
        viewIds.put(R.id.gl_4, 29);
        viewIds.put(R.id.rl_no_data, 30);
        viewIds.put(R.id.iv_red, 31);
        viewIds.put(R.id.gl_1, 32);
        viewIds.put(R.id.gl_2, 33);
        viewIds.put(R.id.iv_empty, 34);
        viewIds.put(R.id.tv_str1, 35);
        viewIds.put(R.id.tv_str2, 36);
        viewIds.put(R.id.tv_go_activation, 37);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public WalletBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 38 slots: thirty-seven mapped ids plus the root; with tv_go_activation at 37, any
        // smaller count would leave that slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, includes, viewIds));
    }

    private WalletBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example, slot 5
        // is passed before slot 4 although both are Toolbars, so swapping them would compile but
        // wire each toolbar to the wrong field. Slot 1 must be a CoordinatorLayout, slot 2 an
        // AppBarLayout, slot 27 a Switch, and slots 29, 32 and 33 Guidelines.
        super(bindingComponent, root, 0
                , (android.support.constraint.ConstraintLayout) bindings[6]
                , (android.support.design.widget.CoordinatorLayout) bindings[1]
                , (android.support.constraint.Guideline) bindings[32]
                , (android.support.constraint.Guideline) bindings[33]
                , (android.support.constraint.Guideline) bindings[29]
                , (android.support.design.widget.AppBarLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[22]
                , (android.widget.Switch) bindings[27]
                , (android.support.constraint.ConstraintLayout) bindings[30]
                , (android.support.v7.widget.Toolbar) bindings[5]
                , (android.support.v7.widget.Toolbar) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[25]
                , (android.view.View) bindings[28]
        );
        // The root in slot 0 must be a ConstraintLayout, or the cast throws during construction.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Recording this binding on the root, after its lookup tag is cleared, lets the library
        // return this binding for that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit covers every view, since nothing finer is tracked.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due; the lock matches the one used when the
            // flags are cleared.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing in one locked step keeps an invalidateAll made during this pass
            // from being lost.
            this.dirtyFlags = 0;
        }
    }
}
