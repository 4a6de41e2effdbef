package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.product.FilterProduct;

/**
 * Fills the shared product-item views from a FilterProduct. Only two views receive data: the
 * product name and a price formatted through a string resource. setVariable or setProduct stores
 * the product in ProductItemBindingBase.product, raises dirty bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags, reads name and dealer price, and writes both
 * texts. The remaining eleven views are just located and exposed through the base-class fields.
 */
public class ProductItemBinding3 extends ProductItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 3 to 12. Slots 1 and 2 go to the name and price TextViews, which carry
        // expressions, and slot 0 to the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_iv, 3);
        sViewsWithIds.put(R.id.tv_product_status, 4);
        sViewsWithIds.put(R.id.activity_icon, 5);
        sViewsWithIds.put(R.id.ll_product_discount, 6);
        sViewsWithIds.put(R.id.tv_product_discount, 7);
        sViewsWithIds.put(R.id.ll_product_discount2, 8);
        sViewsWithIds.put(R.id.tv_product_discount2, 9);
        sViewsWithIds.put(R.id.type_iv, 10);
        sViewsWithIds.put(R.id.vip_iv, 11);
        sViewsWithIds.put(R.id.recommend_activity_price, 12);
    }

    /**
     * At -1, both the product bit and the invalidate-all bit are set, forcing a first full bind.
     */
    private long mDirtyFlags = -1L;

    public ProductItemBinding3(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Thirteen slots cover the root, the two bound texts and the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ProductItemBindingBase's parameter order, so slot numbers jump around.
        // For example, bindings[1], the name, is passed twelfth. Reordering either side silently
        // misassigns views of the same type.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[3]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (ImageView) bindings[10]
            , (TextView) bindings[1]
            , (ImageView) bindings[11]
            );
        // Tags are cleared only on the root and the two text views that have bound expressions.
        this.layoutRoot.setTag(null);
        this.tvProductPrice.setTag(null);
        this.tvProductName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is kept distinct from the product bit 0x1, so a full invalidate and a
                // product change can be told apart.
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
        // Variable id 11 is routed to setProduct, and any other id returns false.
        if (11 == variableId) {
            setProduct((FilterProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable FilterProduct Product) {
        // The base-class field is written first so the later rebind reads the new value.
        this.product = Product;
        synchronized(this) {
            // The flag is ORed in so a pending 0x2 survives.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified under the same id 11 that setVariable matches on.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-then-zero under the lock means updates raised while the views are written set new
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productProductName = null;
        java.lang.String productDealerPrice = null;
        java.lang.String stringFormatToPributeR0CustomViewsTest3BindingTvProductPriceGetResources0GetStringRStringWholePriceS1ProductDealerPrice = null;
        // A local snapshot of the field keeps this pass consistent.
        cn.belreren.etao.bean.product.FilterProduct product = this.product;

        // Either bit triggers recomputation; 0x1 & 0x3 and 0x2 & 0x3 are both non-zero. A null
        // product leaves the name null and passes a null price into the format call.
        if ((dirtyFlags & 0x3L) != 0) {



                if (product != null) {
                    // read product.productName
                    productProductName = product.getProductName();
                    // read product.dealerPrice
                    productDealerPrice = product.getDealerPrice();
                }
            // read String.format(tvProductPrice.getResources().getString(R.string.whole_price_s), product.dealerPrice)
            stringFormatToPributeR0CustomViewsTest3BindingTvProductPriceGetResources0GetStringRStringWholePriceS1ProductDealerPrice = (String.format(tvProductPrice.getResources().getString(R.string.whole_price_s), productDealerPrice));
        }
        // The same mask guards the view writes, so the views change only when the values were just
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The price text is the formatted resource string, not the raw dealer price.
            TextViewBindingAdapter.setText(this.tvProductPrice, stringFormatToPributeR0CustomViewsTest3BindingTvProductPriceGetResources0GetStringRStringWholePriceS1ProductDealerPrice);
            TextViewBindingAdapter.setText(this.tvProductName, productProductName);
        }
    }
}
