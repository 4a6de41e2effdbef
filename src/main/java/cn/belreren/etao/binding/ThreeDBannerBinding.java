/*
 * Binds a three-slot banner layout. The views with IDs iv_middle_banner and three_d_container
 * become BannerBaseBinding's ivMiddleBanner and threeDContainer, and the root ConstraintLayout is
 * held privately. No variables or observables are bound, so after construction requests a first
 * pass, executeBindings only resets the dirty flags.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import cn.belreren.etao.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class ThreeDBannerBinding extends BannerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 match the order of the casts below; slot 0 is the root, which mapBindings
        // places from its tag.
        sViewsWithIds.put(R.id.iv_middle_banner, 1);
        sViewsWithIds.put(R.id.three_d_container, 2);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public ThreeDBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ThreeDBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ConvenientBanner) bindings[2]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag stores this binding on root so it can be
        // looked up later from the view.
        mRootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
