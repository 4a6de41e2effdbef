/*
 * Binds the agent information layout to its views. A static table gives twenty view ids the slots
 * 1 to 20, and the constructor has mapBindings fill an array with the root at slot 0 and each
 * found view at its slot, then hands those views to the superclass. No variables or observed
 * fields are bound, so the only state is mDirtyFlags, guarded by the instance lock. invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports whether it is non-zero, and
 * executeBindings takes it and clears it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgentsInfoBinding extends AgentsInfoBaseBinding{

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slots must be unique and smaller than
     * the array size passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tb_agents_info, 1);
        sViewsWithIds.put(R.id.cl_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar_icon, 3);
        sViewsWithIds.put(R.id.tv_agency_name_title, 4);
        sViewsWithIds.put(R.id.tv_just_show, 5);
        sViewsWithIds.put(R.id.tv_linkman_title, 6);
        sViewsWithIds.put(R.id.tv_linkman_contacts, 7);
        sViewsWithIds.put(R.id.tv_phone_num_title, 8);
        sViewsWithIds.put(R.id.tv_linkman_phone, 9);
        sViewsWithIds.put(R.id.tv_alipay_title, 10);
        sViewsWithIds.put(R.id.tv_show_and_modify, 11);
        sViewsWithIds.put(R.id.tv_business_title, 12);
        sViewsWithIds.put(R.id.tv_business_tips, 13);
        sViewsWithIds.put(R.id.ll_upload_pic, 14);
        sViewsWithIds.put(R.id.iv_business_license, 15);
        sViewsWithIds.put(R.id.tv_business_tip, 16);
        sViewsWithIds.put(R.id.tv_link_address, 17);
        sViewsWithIds.put(R.id.et_agency_address, 18);
        sViewsWithIds.put(R.id.tv_remark, 19);
        sViewsWithIds.put(R.id.et_agency_remark, 20);
    }
    /**
     * The layout's root view, taken from slot 0 of the bindings array.
     */
    private final ConstraintLayout mRootView;
    // 脏标记，不为0时表示有待执行的绑定
    private long mDirtyFlags = -1L;

    public AgentsInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 21 is slot 0 for the root plus the 20 mapped ids. A slot of 21 or more would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private AgentsInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument casts the view stored at the slot its id was given; for example, slot 2
        // holds cl_avatar as a ConstraintLayout. If the layout has a different view type under an
        // id, the cast throws ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[18]
                , (TextView) bindings[20]
                , (CircleImageView) bindings[3]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[14]
                , (Toolbar) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[17]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[19]
                , (TextView) bindings[11]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then attaches this binding to the root view, so
        // the binding can be looked up from that view later.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so hasPendingBindings returns true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports it as set, but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change to any local field id is reported as not needing a
        // rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 1 under the lock, so the starting value of -1 never survives
            // construction.
            mDirtyFlags = 1;
        }
        // Has the base class schedule executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. An invalidateAll that comes after this
        // step leaves a non-zero flag for the next pass. No view is updated here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
