/*
 * Renders a ListBean's first eight list entries as a two-row grid of icon-and-name cells beside a
 * TabLayout. Entry k feeds productIcon(k+1) and productName(k+1). A caller supplies the bean via
 * setVariable or setListBean, which stores it, raises dirty bit 0x1, notifies id 18 and requests a
 * rebind. executeBindings clears the flags and walks bean, list, entry and field, each step
 * guarded against null. It then loads every URL through ImageViewUtils.loadImage and sets every
 * name. Entries that are missing push null to their cell.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.home.ListBean;
import cn.belreren.etao.utils.ImageViewUtils;

import java.util.ArrayList;

public class ProductTypeBinding3 extends ProductTypeBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 17 to 27 come from view ids. Slots 1 to 16 are the eight icons (odd slots)
        // and eight names (even slots), which carry bound expressions.
        sViewsWithIds.put(R.id.tl_type, 17);
        sViewsWithIds.put(R.id.product_type_line1, 18);
        sViewsWithIds.put(R.id.rl_product_type1, 19);
        sViewsWithIds.put(R.id.rl_product_type2, 20);
        sViewsWithIds.put(R.id.rl_product_type3, 21);
        sViewsWithIds.put(R.id.rl_product_type4, 22);
        sViewsWithIds.put(R.id.product_type_line2, 23);
        sViewsWithIds.put(R.id.rl_product_type5, 24);
        sViewsWithIds.put(R.id.rl_product_type6, 25);
        sViewsWithIds.put(R.id.rl_product_type7, 26);
        sViewsWithIds.put(R.id.rl_product_type8, 27);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * At -1, both the bean bit and the invalidate-all bit are raised, so all sixteen cells are
     * filled on the first pass.
     */
    private long mDirtyFlags = -1L;

    public ProductTypeBinding3(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Twenty-eight slots: root 0, sixteen bound cells 1 to 16, and eleven id views 17 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ProductTypeBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base-class parameter order: icons at slots 1, 3, …, 15, then two line
        // views, eight RelativeLayouts, the TabLayout at slot 17, and names at slots 2, 4, …, 16.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (ImageView) bindings[13]
            , (ImageView) bindings[15]
            , (View) bindings[18]
            , (View) bindings[23]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[27]
            , (TabLayout) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            );
        // Each icon and name view has its tag cleared; these are the sixteen slots absent from
        // sViewsWithIds.
        this.productIcon1.setTag(null);
        this.productIcon2.setTag(null);
        this.productIcon3.setTag(null);
        this.productIcon4.setTag(null);
        this.productIcon5.setTag(null);
        this.productIcon6.setTag(null);
        this.productIcon7.setTag(null);
        this.productIcon8.setTag(null);
        // The root is kept in this class, not the base, so it is read from slot 0 here.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productName1.setTag(null);
        this.productName2.setTag(null);
        this.productName3.setTag(null);
        this.productName4.setTag(null);
        this.productName5.setTag(null);
        this.productName6.setTag(null);
        this.productName7.setTag(null);
        this.productName8.setTag(null);
        // This binding is recorded on the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, above the single variable bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only variable accepted, and any other id returns false.
        if (18 == variableId) {
            setListBean((ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListBean(@Nullable ListBean Bean) {
        // The bean is stored before the flag so the requested rebind reads it.
        this.bean = Bean;
        synchronized(this) {
            // The bit is ORed in so a pending 0x2 is preserved.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock, so a change during this pass raises
        // a new bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null, so any step that can't be read leaves its cell cleared rather
        // than showing stale data.
        ArrayList<ListBean> beanList = null;
        ListBean beanListItem0 = null;
        ListBean beanListItem1 = null;
        ListBean beanListItem2 = null;
        ListBean beanListItem3 = null;
        ListBean beanListItem4 = null;
        ListBean beanListItem5 = null;
        ListBean beanListItem6 = null;
        ListBean beanListItem7 = null;
        String beanListItem0ImgUrl = null;
        String beanListItem1ImgUrl = null;
        String beanListItem2ImgUrl = null;
        String beanListItem3ImgUrl = null;
        String beanListItem4ImgUrl = null;
        String beanListItem5ImgUrl = null;
        String beanListItem6ImgUrl = null;
        String beanListItem7ImgUrl = null;
        String beanListItem0Name = null;
        String beanListItem1Name = null;
        String beanListItem2Name = null;
        String beanListItem3Name = null;
        String beanListItem4Name = null;
        String beanListItem5Name = null;
        String beanListItem6Name = null;
        String beanListItem7Name = null;
        // The field is read once so the whole pass works on one bean.
        ListBean bean = this.bean;

        // Either the bean bit or the invalidate-all bit passes mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the list null, and every later step then falls through to
                // null.
                if (bean != null) {
                    // read bean.list
                    beanList = bean.getList();
                }


                // ViewDataBinding.getFromList returns null for an index outside the list. With
                // five entries, for example, items 0 to 4 are read, items 5 to 7 stay null, and
                // cells 6 to 8 get null names and URLs.
                if (beanList != null) {
                    // read bean.list[4]
                    beanListItem4 = getFromList(beanList, 4);
                    // read bean.list[0]
                    beanListItem0 = getFromList(beanList, 0);
                    // read bean.list[5]
                    beanListItem5 = getFromList(beanList, 5);
                    // read bean.list[1]
                    beanListItem1 = getFromList(beanList, 1);
                    // read bean.list[2]
                    beanListItem2 = getFromList(beanList, 2);
                    // read bean.list[6]
                    beanListItem6 = getFromList(beanList, 6);
                    // read bean.list[3]
                    beanListItem3 = getFromList(beanList, 3);
                    // read bean.list[7]
                    beanListItem7 = getFromList(beanList, 7);
                }


                // Each entry is checked on its own, so a null element in the middle of the list
                // blanks only its own cell.
                if (beanListItem4 != null) {
                    // read bean.list[4].imgUrl
                    beanListItem4ImgUrl = beanListItem4.getImgUrl();
                    // read bean.list[4].name
                    beanListItem4Name = beanListItem4.getName();
                }


                if (beanListItem0 != null) {
                    // read bean.list[0].name
                    beanListItem0Name = beanListItem0.getName();
                    // read bean.list[0].imgUrl
                    beanListItem0ImgUrl = beanListItem0.getImgUrl();
                }


                if (beanListItem5 != null) {
                    // read bean.list[5].imgUrl
                    beanListItem5ImgUrl = beanListItem5.getImgUrl();
                    // read bean.list[5].name
                    beanListItem5Name = beanListItem5.getName();
                }


                if (beanListItem1 != null) {
                    // read bean.list[1].imgUrl
                    beanListItem1ImgUrl = beanListItem1.getImgUrl();
                    // read bean.list[1].name
                    beanListItem1Name = beanListItem1.getName();
                }


                if (beanListItem2 != null) {
                    // read bean.list[2].name
                    beanListItem2Name = beanListItem2.getName();
                    // read bean.list[2].imgUrl
                    beanListItem2ImgUrl = beanListItem2.getImgUrl();
                }


                if (beanListItem6 != null) {
                    // read bean.list[6].imgUrl
                    beanListItem6ImgUrl = beanListItem6.getImgUrl();
                    // read bean.list[6].name
                    beanListItem6Name = beanListItem6.getName();
                }


                if (beanListItem3 != null) {
                    // read bean.list[3].name
                    beanListItem3Name = beanListItem3.getName();
                    // read bean.list[3].imgUrl
                    beanListItem3ImgUrl = beanListItem3.getImgUrl();
                }


                if (beanListItem7 != null) {
                    // read bean.list[7].name
                    beanListItem7Name = beanListItem7.getName();
                    // read bean.list[7].imgUrl
                    beanListItem7ImgUrl = beanListItem7.getImgUrl();
                }
        }
        // It is checked with the same mask, so the views are written only after a recomputation.
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon index is one above the list index: productIcon1 shows list[0].
            ImageViewUtils.loadImage(this.productIcon1, beanListItem0ImgUrl);
            ImageViewUtils.loadImage(this.productIcon2, beanListItem1ImgUrl);
            ImageViewUtils.loadImage(this.productIcon3, beanListItem2ImgUrl);
            ImageViewUtils.loadImage(this.productIcon4, beanListItem3ImgUrl);
            ImageViewUtils.loadImage(this.productIcon5, beanListItem4ImgUrl);
            ImageViewUtils.loadImage(this.productIcon6, beanListItem5ImgUrl);
            ImageViewUtils.loadImage(this.productIcon7, beanListItem6ImgUrl);
            ImageViewUtils.loadImage(this.productIcon8, beanListItem7ImgUrl);
            // Names follow the same offset, so productName1 shows list[0] and productName8 shows
            // list[7].
            TextViewBindingAdapter.setText(productName1, beanListItem0Name);
            TextViewBindingAdapter.setText(productName2, beanListItem1Name);
            TextViewBindingAdapter.setText(productName3, beanListItem2Name);
            TextViewBindingAdapter.setText(productName4, beanListItem3Name);
            TextViewBindingAdapter.setText(productName5, beanListItem4Name);
            TextViewBindingAdapter.setText(productName6, beanListItem5Name);
            TextViewBindingAdapter.setText(productName7, beanListItem6Name);
            TextViewBindingAdapter.setText(productName8, beanListItem7Name);
        }
    }
}
