/*
 * Binds a layout with two groups of views, ll_message and ll_week, plus a LinearLayout in slot 1,
 * and has no data variables. Each group has a guideline, a text and an image. mapBindings fills
 * ten slots and the private constructor casts them into MessageBaseBinding's views, then clears
 * tags on the root and the container. The dirty word shared by the rebind methods only records
 * that a rebind is due.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class MessageWeekBinding  extends MessageBaseBinding {
    
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public MessageWeekBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots. The root is at 0, and slots 2 to 9 come from the id map. Slot 1 has no id
        // entry, so mapBindings fills it from that view's layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MessageWeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the base constructor: guidelines 3 and 7 first, then the slot-1
        // LinearLayout, images 5 and 9, groups 2 and 6, and texts 4 and 8.
        super(bindingComponent, root, 0, (Guideline)bindings[3], (Guideline)bindings[7], (LinearLayout)bindings[1], (ImageView)bindings[5], (ImageView)bindings[9], (ConstraintLayout)bindings[2], (ConstraintLayout)bindings[6], (TextView)bindings[4], (TextView)bindings[8]);
        // Clears the tag that the mapping step read from this view.
        this.containerLayout.setTag(null);
        this.mRoot = (ConstraintLayout)bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the word under the lock is the whole pass, since nothing is bound.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_message, 2);
        sViewsWithIds.put(R.id.guideline1, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.iv_message, 5);
        sViewsWithIds.put(R.id.ll_week, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
        sViewsWithIds.put(R.id.tv_week, 8);
        sViewsWithIds.put(R.id.iv_week, 9);
    }
}
