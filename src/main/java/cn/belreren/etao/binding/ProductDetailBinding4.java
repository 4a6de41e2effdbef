/*
 * Shows one ProductDetail in a product card: its name, a size line built from width, height and
 * depth, and three formatted prices, plus a nested binding inside a view stub.
 * setSamplePackageProduct, or setVariable with id 11, stores the product, sets bit 0x1 and queues
 * a rebind; invalidateAll sets bit 0x2. executeBindings copies and clears the flags, reads the
 * getters and formats the price and size strings from string resources. It then writes the five
 * texts and runs the nested binding if the stub has been inflated. Changes inside the product are
 * not observed, so the setter must be called again to refresh.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.product.ProductDetail;

public class ProductDetailBinding4 extends ItemSamplePackageProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids start at slot 6, because slot 0 is the root layout and slots 1 to 5 hold the five
        // text views that get bound text. Slot 8 is a ViewStub, which the constructor wraps in a
        // ViewStubProxy.
        sViewsWithIds.put(R.id.product_image, 6);
        sViewsWithIds.put(R.id.tv_product_status, 7);
        sViewsWithIds.put(R.id.vs_product_vertical, 8);
        sViewsWithIds.put(R.id.activity_icon, 9);
        sViewsWithIds.put(R.id.ll_product_discount, 10);
        sViewsWithIds.put(R.id.tv_product_discount, 11);
        sViewsWithIds.put(R.id.ll_product_discount2, 12);
        sViewsWithIds.put(R.id.tv_product_discount2, 13);
        sViewsWithIds.put(R.id.sell_type, 14);
        sViewsWithIds.put(R.id.vip_type, 15);
        sViewsWithIds.put(R.id.recommend_activity_price, 16);
        sViewsWithIds.put(R.id.self_employed_rebate, 17);
    }

    private long mDirtyFlags = -1L;

    public ProductDetailBinding4(DataBindingComponent bindingComponent, View root) {
        // Asks for 18 slots: the root, the five bound text views and the twelve views in the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (cn.belreren.etao.view.ScaleTextView) bindings[17]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[15]
                , new ViewStubProxy((android.view.ViewStub) bindings[8])
        );
        this.recommendPerferentialPrice.setTag(null);
        this.recommendProductName.setTag(null);
        this.recommendProductParam.setTag(null);
        this.recommendRetailPrice.setTag(null);
        this.recommendTradePrice.setTag(null);
        this.tvProductStatus.setTag(null);
        // Links the stub proxy to this binding, so that a binding created when the stub inflates
        // shares this component and can be reached through getBinding in executeBindings.
        this.productVerticalStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the refresh-everything bit. Together with 0x1 from the setter it forms the
            // 0x3 mask tested in executeBindings.
            mDirtyFlags = 0x2L;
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
        if (11 == variableId) {
            setSamplePackageProduct((ProductDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSamplePackageProduct(ProductDetail productDetail) {
        // Stored before the flag is raised, so the queued pass sees the new product.
        this.productDetail = productDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding of id 11, the same id that setVariable maps
        // to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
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
        // These are the values used when productDetail is null: the strings and the boxed price
        // stay null, and the two double prices stay 0.
        java.lang.String productDetailProductHeight = null;
        java.lang.String productDetailProductDepth = null;
        double productDetailParentProductMallSalePrice = 0;
        java.lang.String productDetailProductWidth = null;
        java.lang.String productDetailProductName = null;
        java.lang.String productDetailPreferentialPrice = null;
        java.lang.String productDetailProductParams = null;
        java.lang.String productDetailRetailPrice = null;
        double productDetailParentProductDealerPurchasePrice = 0;
        java.lang.String productDetailWholePrice = null;
        java.lang.Double productDetailParentProductPrice = null;
        cn.belreren.etao.bean.product.ProductDetail productDetail = this.productDetail;

        // Example: after the setter the flags are 0x1, and 0x1 & 0x3 is 1, so all getters run and
        // the four strings are formatted.
        if ((dirtyFlags & 0x3L) != 0) {


            if (productDetail != null) {
                // read productDetail.getProductHeight()
                productDetailProductHeight = productDetail.getProductHeight();
                // read productDetail.getParentProductMallSalePrice()
                productDetailParentProductMallSalePrice = productDetail.getParentProductMallSalePrice();
                // read productDetail.getProductName()
                productDetailProductName = productDetail.getProductName();
                // read productDetail.getProductWidth()
                productDetailProductWidth = productDetail.getProductWidth();
                // read productDetail.getProductDepth()
                productDetailProductDepth = productDetail.getProductDepth();
                // read productDetail.getParentProductDealerPurchasePrice()
                productDetailParentProductDealerPurchasePrice = productDetail.getParentProductDealerPurchasePrice();
                // read productDetail.getParentProductPrice()
                productDetailParentProductPrice = productDetail.getParentProductPrice();
            }
            // Formatting runs even for a null product, so the price strings are built from the
            // defaults rather than left null. Each format string is read from the resources of the
            // view that shows it.
            productDetailPreferentialPrice = java.lang.String.format(recommendPerferentialPrice.getResources().getString(R.string.preferential_price), productDetailParentProductMallSalePrice);
            // The size values are passed in the order width, height, depth.
            productDetailProductParams = java.lang.String.format(recommendProductParam.getResources().getString(R.string.product_params), productDetailProductWidth, productDetailProductHeight, productDetailProductDepth);
            productDetailWholePrice = java.lang.String.format(recommendTradePrice.getResources().getString(R.string.whole_price), productDetailParentProductDealerPurchasePrice);
            // The retail price is a boxed Double that stays null when there is no product, unlike
            // the two double prices, which fall back to 0.
            productDetailRetailPrice = java.lang.String.format(recommendRetailPrice.getResources().getString(R.string.retail_price), productDetailParentProductPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.recommendPerferentialPrice, productDetailPreferentialPrice);
            TextViewBindingAdapter.setText(this.recommendProductName, productDetailProductName);
            TextViewBindingAdapter.setText(this.recommendProductParam, productDetailProductParams);
            TextViewBindingAdapter.setText(this.recommendRetailPrice, productDetailRetailPrice);
            TextViewBindingAdapter.setText(this.recommendTradePrice, productDetailWholePrice);
        }
        // run the bindings of the inflated view stub, if any
        if (productVerticalStub.getBinding() != null) {
            // Runs the nested binding's pending work now, so it updates in the same pass as this
            // binding.
            executeBindingsOn(productVerticalStub.getBinding());
        }
    }
}
