/*
 * Binds one grid cell layout, a FrameLayout root with two ImageViews, and it has no variable. The
 * constructor maps the views by id, stores them in the base fields and requests a first bind.
 * executeBindings only resets the dirty flags, which is what ends hasPendingBindings.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.belreren.etao.R;

/**
 * Picture or video cell of the find content grid. It has no variables; the adapter loads the image.
 */
public class VideoPicBindingImpl extends VideoPicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // pic_image goes to index 1 and iv_video_logo to index 2, because index 0 is the root.
        sViewsWithIds.put(R.id.pic_image, 1);
        sViewsWithIds.put(R.id.iv_video_logo, 2);
    }

    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public VideoPicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array: the root and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] comes first because the base constructor takes the logo before the picture.
        // Swapping them would put each image into the other's field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared and the root is then tagged with this binding, so the
        // binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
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
    }
}
