/*
 * Binds one purchase list row to a PurchaseBean and its EtaoProduct, in a swipe-menu layout with a
 * check box, quantity and remark fields, an image and a retail price. Both objects are observed.
 * setBean registers the bean as local field 0, and each relevant pass registers the bean's current
 * product as local field 1, so their property changes arrive in onFieldChange and set dirty bits.
 * executeBindings takes and clears the bits, then reads and writes only the values whose bits are
 * set. The check box is two-way: the inverse listener copies its state back into the product.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.purchase.EtaoProduct;
import cn.belreren.etao.bean.purchase.PurchaseBean;
import cn.belreren.etao.utils.ImageViewUtils;

public class PurchaseProductItemBinding extends ProductItemBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids start at slot 6. Slot 0 is the swipe layout root, and slots 1 to 5 are the bound
        // views: the check box, the image, the retail price text and the two edit texts.
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.guide_line, 7);
        sViewsWithIds.put(R.id.produt_invalid, 8);
        sViewsWithIds.put(R.id.activity_icon, 9);
        sViewsWithIds.put(R.id.ll_product_discount, 10);
        sViewsWithIds.put(R.id.tv_product_discount, 11);
        sViewsWithIds.put(R.id.ll_product_discount2, 12);
        sViewsWithIds.put(R.id.tv_product_discount2, 13);
        sViewsWithIds.put(R.id.guide_line5, 14);
        sViewsWithIds.put(R.id.guide_line6, 15);
        sViewsWithIds.put(R.id.tv_product_status, 16);
        sViewsWithIds.put(R.id.title_line, 17);
        sViewsWithIds.put(R.id.tv_product_tag, 18);
        sViewsWithIds.put(R.id.tv_product_title, 19);
        sViewsWithIds.put(R.id.tv_product_coding, 20);
        sViewsWithIds.put(R.id.tv_product_size, 21);
        sViewsWithIds.put(R.id.iv_shop_type_icon, 22);
        sViewsWithIds.put(R.id.iv_bdb_icon, 23);
        sViewsWithIds.put(R.id.iv_video, 24);
        sViewsWithIds.put(R.id.iv_vip, 25);
        sViewsWithIds.put(R.id.ll_price_container, 26);
        sViewsWithIds.put(R.id.tv_favourable_price, 27);
        sViewsWithIds.put(R.id.tv_whole_price, 28);
        sViewsWithIds.put(R.id.recommend_activity_price, 29);
        sViewsWithIds.put(R.id.line0, 30);
        sViewsWithIds.put(R.id.tv_no_goods_num, 31);
        sViewsWithIds.put(R.id.rl_order_size, 32);
        sViewsWithIds.put(R.id.tv_minus, 33);
        sViewsWithIds.put(R.id.tv_add, 34);
        sViewsWithIds.put(R.id.factory_inventory, 35);
        sViewsWithIds.put(R.id.item_product_line1, 36);
        sViewsWithIds.put(R.id.order_remark, 37);
        sViewsWithIds.put(R.id.right, 38);
        sViewsWithIds.put(R.id.right_menu_collect, 39);
        sViewsWithIds.put(R.id.right_menu_delete, 40);
    }

    // Two-way binding: writes the check box state back into productInfo.needSelected
    private InverseBindingListener needSelectedListener = new InverseBindingListener() {
        // Runs when the check box changes state. It reads the bean and product from the fields
        // each time, so it follows later setBean calls, and it does nothing while either one is
        // null.
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();

            PurchaseBean bean = PurchaseProductItemBinding.this.bean;
            if (bean != null) {
                EtaoProduct etaoProduct = bean.getProductInfo();
                if (etaoProduct != null) {
                    etaoProduct.setNeedSelected(checked);
                }
            }

        }
    };
    /**
     * Starts at -1 (all bits set) so everything counts as dirty until invalidateAll() resets it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public PurchaseProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 41 slots: the root, the five bound views and the 35 views listed in the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private PurchaseProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two observed slots: 0 for the bean and 1 for its
        // product.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[9]
                , (android.widget.CheckBox) bindings[1]
                , (android.support.constraint.ConstraintLayout) bindings[6]
                , (cn.belreren.etao.view.EasySwipeMenuLayout) bindings[0]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[35]
                , (android.support.constraint.Guideline) bindings[7]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[36]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[25]
                , (android.support.constraint.Guideline) bindings[30]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[29]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[40]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.view.View) bindings[17]
                , (android.widget.TextView) bindings[34]
                , (cn.belreren.etao.view.ScaleTextView) bindings[27]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (cn.belreren.etao.view.ScaleTextView) bindings[3]
                , (android.widget.TextView) bindings[28]
        );
        // Clears the lookup tags on the root and the five bound views once they are resolved.
        this.checkBox.setTag(null);
        this.depositGoodsOrder.setTag(null);
        this.productNumText.setTag(null);
        this.productRemarkText.setTag(null);
        this.productImage.setTag(null);
        this.retailPriceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the "bind all" bit; it alone matches every mask used in executeBindings(), and it is the
            // only bit that attaches the check box listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is waiting for executeBindings() to apply it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setBean((PurchaseBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(PurchaseBean bean) {
        // Moves the property-change listener from the previous bean to this one as local field 0.
        // A null bean leaves slot 0 unwatched.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized (this) {
            // Bit 0x1 means the bean itself was replaced. It is in every mask in executeBindings
            // except the one that attaches the listener, so all bound values refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration slots: 0 is the bean, and 1 is the product
        // currently read from it.
        switch (localFieldId) {
            case 0:
                return onChangeBean((PurchaseBean) object, fieldId);
            case 1:
                return onChangeProductInfo((EtaoProduct) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 reports that every property changed and sets the same bit as a new bean. Id 19
     * sets 0x4, which refreshes only the quantity text, and id 16 sets 0x8, which refreshes only
     * the remark text. Any other field returns false, so no rebind is scheduled.
     */
    private boolean onChangeBean(PurchaseBean Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 sets 0x2, which refreshes the check box, image and price. Id 24 sets 0x10, which
     * refreshes only the check box state.
     */
    private boolean onChangeProductInfo(EtaoProduct ProductInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values used when the bean or product is null: null strings, a price of 0
        // and an unchecked box.
        java.lang.String beanProductRemark = null;
        java.lang.String productInfoGetImgPath = null;
        double productInfoGetParentProductPrice = 0;
        cn.belreren.etao.bean.purchase.PurchaseBean bean = this.bean;
        java.lang.String beanProductNum = null;
        java.lang.String productInfoPrice = null;
        cn.belreren.etao.bean.purchase.EtaoProduct productInfo = null;
        boolean productInfoNeedSelected = false;

        // 0x3f covers all six bits: 0x1 for a new bean, 0x2 and 0x10 for product changes, 0x4 for
        // the quantity, 0x8 for the remark and 0x20 for bind-all.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: field 19 on the bean sets 0x4, and 0x4 & 0x25 is 4, so the quantity is read
            // and written. 0x4 & 0x33, 0x4 & 0x23 and 0x4 & 0x29 are all 0, so no other view
            // changes.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (bean != null) {
                        beanProductNum = bean.getProductNum();
                    }
            }
            if ((dirtyFlags & 0x33L) != 0) {

                    if (bean != null) {
                        productInfo = bean.getProductInfo();
                    }
                // Re-registers on every pass that touches the product, so a product swapped inside
                // the bean is watched from then on. A null product clears slot 1.
                updateRegistration(1, productInfo);


                if ((dirtyFlags & 0x23L) != 0) {

                        if (productInfo != null) {
                            // read productInfo.getParentProductPrice()
                            productInfoGetParentProductPrice = productInfo.getParentProductPrice();
                            // read productInfo.imgPath
                            productInfoGetImgPath = productInfo.getImgPath();
                        }
                    // Formatted even when the product is null, so the price text shows the format
                    // filled with 0 rather than nothing.
                    productInfoPrice = java.lang.String.format(retailPriceText.getResources().getString(R.string.retail_price), productInfoGetParentProductPrice);
                }


                // needSelected is read under mask 0x33, which is wider than 0x23, so a field 24
                // change updates the box without reloading the image.
                if (productInfo != null) {
                    // read productInfo.getNeedSelected()
                    productInfoNeedSelected = productInfo.getNeedSelected();
                }
            }


            if ((dirtyFlags & 0x29L) != 0) {

                    if (bean != null) {
                        beanProductRemark = bean.getProductRemark();
                    }
            }
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // Pushes the product's selection into the box; the inverse listener installed below
            // carries user changes the other way.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, productInfoNeedSelected);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, needSelectedListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.productNumText, beanProductNum);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.productRemarkText, beanProductRemark);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The image load and the price text share mask 0x23, so they refresh together on a new
            // bean, a product change or a full rebind.
            ImageViewUtils.loadImage(this.productImage, productInfoGetImgPath);
            TextViewBindingAdapter.setText(this.retailPriceText, productInfoPrice);
        }
    }
}
