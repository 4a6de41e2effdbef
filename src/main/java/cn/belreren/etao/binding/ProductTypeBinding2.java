/*
 * Binds a 27-slot product-type layout, passing eight ImageViews, two plain Views, eight
 * RelativeLayouts and eight TextViews to ProductTypeBaseBinding2. Only the first image and the
 * first text are data-bound. setBean, or setVariable with id 18, stores a ListBean, sets dirty bit
 * 1 and requests a rebind. executeBindings then reads the bean's first list item and writes its
 * image URL and name to those two views. invalidateAll sets bit 2, which follows the same path.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.home.ListBean;
import cn.belreren.etao.utils.ImageViewUtils;

import java.util.ArrayList;

public class ProductTypeBinding2 extends ProductTypeBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 2 are not listed because mapBindings fills them from view tags: slot 0 is the
        // root, and slots 1 and 2 are the first ImageView and the first TextView passed to the
        // base.
        sViewsWithIds.put(R.id.product_type_line1, 3);
        sViewsWithIds.put(R.id.rl_product_type1, 4);
        sViewsWithIds.put(R.id.rl_product_type2, 5);
        sViewsWithIds.put(R.id.iv_product_type2, 6);
        sViewsWithIds.put(R.id.tv_product_type2, 7);
        sViewsWithIds.put(R.id.rl_product_type3, 8);
        sViewsWithIds.put(R.id.iv_product_type3, 9);
        sViewsWithIds.put(R.id.tv_product_type3, 10);
        sViewsWithIds.put(R.id.rl_product_type4, 11);
        sViewsWithIds.put(R.id.iv_product_type4, 12);
        sViewsWithIds.put(R.id.tv_product_type4, 13);
        sViewsWithIds.put(R.id.product_type_line2, 14);
        sViewsWithIds.put(R.id.rl_product_type5, 15);
        sViewsWithIds.put(R.id.iv_product_type5, 16);
        sViewsWithIds.put(R.id.tv_product_type5, 17);
        sViewsWithIds.put(R.id.rl_product_type6, 18);
        sViewsWithIds.put(R.id.iv_product_type6, 19);
        sViewsWithIds.put(R.id.tv_product_type6, 20);
        sViewsWithIds.put(R.id.rl_product_type7, 21);
        sViewsWithIds.put(R.id.iv_product_type7, 22);
        sViewsWithIds.put(R.id.tv_product_type7, 23);
        sViewsWithIds.put(R.id.rl_product_type8, 24);
        sViewsWithIds.put(R.id.iv_product_type8, 25);
        sViewsWithIds.put(R.id.tv_product_type8, 26);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootLayout;

    public ProductTypeBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ProductTypeBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (ImageView) bindings[12]
                , (ImageView) bindings[16]
                , (ImageView) bindings[19]
                , (ImageView) bindings[22]
                , (ImageView) bindings[25]
                , (View) bindings[3]
                , (View) bindings[14]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[24]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[23]
                , (TextView) bindings[26]
        );
        // Tags on the two bound views and on the root are cleared after mapping, and setRootTag
        // then records this binding on root.
        this.productTypeImage1.setTag((Object) null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.productTypeName1.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setBean(ListBean bean) {
        this.mBean = bean;
        synchronized (this) {
            // OR keeps any pending bit, e.g. flags 2 left by invalidateAll become 3; both bits
            // fall inside executeBindings' mask.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 18 is accepted, and a value of another type fails the ListBean cast; any other
        // id returns false, which tells the caller nothing was set.
        if ((18 == variableId)) {
            setBean((ListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setBean that arrives during the
            // rest of this pass sets a bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ListBean bean = this.mBean;
        ListBean item = null;
        String name = null;
        String imgUrl = null;
        ArrayList<ListBean> list = null;

        // Mask 3 covers bit 1 from setBean and bit 2 from invalidateAll; e.g. the constructor
        // leaves 2, and 2 & 3 = 2, so the first pass reads whatever bean is set, possibly null.
        if ((dirtyFlags & 3) != 0) {

            if (bean != null) {
                //read bean.list
                list = bean.getList();
            }


            // getFromList returns null instead of throwing when the index is out of range, so an
            // empty list yields a null item.
            if (list != null) {
                //read bean.list[0]
                item = getFromList(list, 0);
            }


            // With no bean, no list or no first item, name and imgUrl stay null and are still
            // passed to the views below.
            if (item != null) {
                //read bean.list[0].name
                name = item.getName();
                //read bean.list[0].imgUrl
                imgUrl = item.getImgUrl();
            }
        }
        // Values are computed in the block above and applied here under the same mask.
        if ((dirtyFlags & 3) != 0) {

            ImageViewUtils.loadImage(this.productTypeImage1, imgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productTypeName1, name);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is separate from setBean's bit 1 but lies inside mask 3, so a full
            // invalidation rebinds the bean-driven views.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
