/*
 * Binds the web page layout (a toolbar, its title text, a share image and a WebView) and has no
 * data variables. mapBindings fills five slots once and the private constructor casts them into
 * WebViewBinding's fields. The shared dirty word only records that a rebind is due.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

public class WebBinding  extends WebViewBinding {
    
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public WebBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 and the four ids in the static block at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows WebViewBinding's constructor order: slot 3 (iv_web_share) first, then slot 4 as
        // the WebView, slot 1 as the toolbar and slot 2 as the title text.
        super(bindingComponent, root, 0, (ImageView)bindings[3], (WebView)bindings[4], (Toolbar)bindings[1], (TextView)bindings[2]);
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
        sViewsWithIds.put(R.id.tb_web, 1);
        sViewsWithIds.put(R.id.tv_web_toolbar_title, 2);
        sViewsWithIds.put(R.id.iv_web_share, 3);
        sViewsWithIds.put(R.id.share_web, 4);
    }
}
