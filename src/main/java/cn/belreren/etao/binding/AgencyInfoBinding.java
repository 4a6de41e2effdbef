/*
 * Binds the agency info layout to nineteen views and the root, and has no data variables. The
 * public constructor has mapBindings resolve the views by id into a 20-slot array. The private
 * constructor casts those slots into AgencyBaseBinding's view fields, tags the root and
 * invalidates. invalidateAll, hasPendingBindings and executeBindings share the dirty word under
 * the object's lock, and with nothing bound a rebind pass only clears that word.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgencyInfoBinding  extends AgencyBaseBinding {
    
    /**
     * Dirty bits are read and cleared under this object's lock. The constructor's invalidateAll
     * replaces the all-bits start value with 1, so a new binding reports pending work until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    public AgencyInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 20 slots: the root at 0, plus the nineteen ids in sViewsWithIds at slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private AgencyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout or construction throws a
        // ClassCastException. Arguments follow AgencyBaseBinding's constructor order, not slot
        // order; for example slot 17 (et_agency_address) is passed second, as a TextView.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[1], (TextView)bindings[17], (TextView)bindings[19], (CircleImageView)bindings[2], (ImageView)bindings[14], (LinearLayout)bindings[13], (TextView)bindings[3], (TextView)bindings[9], (TextView)bindings[15], (TextView)bindings[12], (TextView)bindings[11], (TextView)bindings[4], (TextView)bindings[16], (TextView)bindings[6], (TextView)bindings[8], (TextView)bindings[5], (TextView)bindings[7], (TextView)bindings[18], (TextView)bindings[10]);
        this.mRoot = (ConstraintLayout)bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it, so the
        // binding can later be found from the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind so the scheduled pass sees it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings clears the word.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are held here, so the id and value are not stored and nothing is
        // marked dirty.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Snapshot and reset under the lock. With no bindings to apply, clearing the word is
            // the whole pass, and afterwards hasPendingBindings returns false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_avatar, 1);
        sViewsWithIds.put(R.id.iv_avatar_icon, 2);
        sViewsWithIds.put(R.id.tv_agency_name_title, 3);
        sViewsWithIds.put(R.id.tv_just_show, 4);
        sViewsWithIds.put(R.id.tv_linkman_title, 5);
        sViewsWithIds.put(R.id.tv_linkman_contacts, 6);
        sViewsWithIds.put(R.id.tv_phone_num_title, 7);
        sViewsWithIds.put(R.id.tv_linkman_phone, 8);
        sViewsWithIds.put(R.id.tv_alipay_title, 9);
        sViewsWithIds.put(R.id.tv_show_and_modify, 10);
        sViewsWithIds.put(R.id.tv_business_title, 11);
        sViewsWithIds.put(R.id.tv_business_tips, 12);
        sViewsWithIds.put(R.id.ll_upload_pic, 13);
        sViewsWithIds.put(R.id.iv_business_license, 14);
        sViewsWithIds.put(R.id.tv_business_tip, 15);
        sViewsWithIds.put(R.id.tv_link_address, 16);
        sViewsWithIds.put(R.id.et_agency_address, 17);
        sViewsWithIds.put(R.id.tv_remark, 18);
        sViewsWithIds.put(R.id.et_agency_remark, 19);
    }
}
