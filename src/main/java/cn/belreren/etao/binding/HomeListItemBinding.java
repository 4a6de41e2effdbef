/*
 * Binds a ListBean to a home list item. setListBean stores the bean, marks dirty bit 1 and
 * requests a rebind, and executeBindings later copies the bean's name and image URL into tvName
 * and ivImage. invalidateAll uses bit 2, so both a new bean and a full refresh pass the mask of 3
 * and refresh both views.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.bean.home.ListBean;
import cn.belreren.etao.utils.ImageViewUtils;

public class HomeListItemBinding extends HomeListItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view is found by id. All three slots (root, image and name) come from the
     * layout's binding tags, which the constructor then clears with setTag(null).
     */
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public HomeListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private HomeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.ivImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setListBean(ListBean listBean) {
        this.listBean = listBean;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Variable id 9 is the same id that setVariable dispatches on.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setListBean((ListBean) variable);
        } else {
            variableSet = false;
        }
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
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear happen under the lock, so a setListBean arriving mid-pass sets a
            // new bit and triggers another pass rather than being lost.
            this.dirtyFlags = 0;
        }
        java.lang.String listBeanName = null;
        java.lang.String listBeanImgUrl = null;
        cn.belreren.etao.bean.home.ListBean listBean = this.listBean;

        if ((dirtyFlags & 3) != 0) {
            // A null bean leaves both name and URL null, and both nulls are still passed on to the
            // views.
            if (listBean != null) {
                listBeanName = listBean.getName();
                listBeanImgUrl = listBean.getImgUrl();
            }
            if ((dirtyFlags & 3) != 0) {
                ImageViewUtils.loadImage(this.ivImage, listBeanImgUrl);
            }
        }
        // batch finished
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, listBeanName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit. Together with bit 1 from setListBean, it forms the
            // mask 3 that executeBindings checks.
            dirtyFlags = 2;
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
