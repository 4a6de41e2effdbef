/*
 * Binds the brand-collection layout to BrandCollectionBaseBinding. A static table maps view ids to
 * slots, mapBindings fills an array of nine views from the root, and the private constructor hands
 * those slots to the base class in its parameter order. The layout declares no variables or
 * observed fields, so the dirty flag only records that a binding pass is due, and executeBindings
 * clears it without touching any view.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class BrandCollectionBinding extends BrandCollectionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds slots 1 to 8 for the view ids. Slot 0 is the root, which is why mapBindings is told 9
     * slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.rl_brand_container, 1);
        viewsWithIds.put(R.id.iv_brand_logo, 2);
        viewsWithIds.put(R.id.tv_brand_name, 3);
        viewsWithIds.put(R.id.tv_already_collect, 4);
        viewsWithIds.put(R.id.favorite_line, 5);
        viewsWithIds.put(R.id.rv_barnd_collection, 6);
        viewsWithIds.put(R.id.bg_line, 7);
        viewsWithIds.put(R.id.tv_brand_see_more, 8);
    }

    public BrandCollectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private BrandCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are not in parameter order: bgLine is slot 7 and tvBrandSeeMore is slot 8, each
        // matching its entry in viewsWithIds. A mismatch would cast the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[7], (View) bindings[5],
                (ImageView) bindings[2], (RelativeLayout) bindings[1], (RecyclerView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change is ever reported as needing a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
