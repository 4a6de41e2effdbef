/*
 * Binds a product detail item: its views receive a name, a size line built from width, height and
 * depth, and three formatted prices read from the bound ProductDetail. setProductDetail and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings takes and clears the
 * bits under the lock and writes the five text views when any relevant bit was set. The
 * ProductDetail is not observed, so edits inside it appear only after it is set again or the
 * binding is invalidated. A binding inflated from the view stub is refreshed at the end of each
 * pass.
 */
package cn.belreren.etao.binding;

import android.view.View;

import cn.belreren.etao.R;

public class ProductDetailBinding3 extends ProductDetailBindingBase {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps slots 6 to 18 to views found by id; slot 0 is the root layout, and slots 1 to 5 are the
     * five text views that executeBindings fills.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.product_image, 6);
        viewsWithIds.put(R.id.vs_product_vertical, 7);
        viewsWithIds.put(R.id.activity_icon, 8);
        viewsWithIds.put(R.id.ll_product_discount, 9);
        viewsWithIds.put(R.id.tv_product_discount, 10);
        viewsWithIds.put(R.id.ll_product_discount2, 11);
        viewsWithIds.put(R.id.tv_product_discount2, 12);
        viewsWithIds.put(R.id.sell_type, 13);
        viewsWithIds.put(R.id.iv_bdb_icon, 14);
        viewsWithIds.put(R.id.iv_video, 15);
        viewsWithIds.put(R.id.vip_type, 16);
        viewsWithIds.put(R.id.recommend_activity_price, 17);
        viewsWithIds.put(R.id.self_employed_rebate, 18);
    }

    // goes from dirty to clean during processing.
    private long dirtyFlags = -1L;

    public ProductDetailBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A 19-element array, indexed 0 to 18, receives every view mapBindings finds, whether by
        // tag or by the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private ProductDetailBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root layout at slot 0 goes to the base class with the other views, and the 0 local
        // field count means no observable object is registered.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (cn.belreren.etao.view.ScaleTextView) bindings[18]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[16]
                , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
        );
        // Clears the tags mapBindings read to locate these views, so the views' tags can be used
        // for other purposes.
        this.recommendPerferentialPrice.setTag(null);
        this.recommendProductName.setTag(null);
        this.recommendProductParam.setTag(null);
        this.recommendRetailPrice.setTag(null);
        this.recommendTradePrice.setTag(null);
        this.rootview.setTag(null);
        // Links any binding later inflated from the stub back to this binding.
        this.stubProxy.setContainingBinding(this);
        setRootTag(root);
        // Marks everything dirty so the first pass writes all five texts, even with no
        // ProductDetail set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs: 0x2 alone already passes the 0x3 test in executeBindings, so
            // an earlier 0x1 bit is not needed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed; the stub's binding is not checked.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 11 is this layout's id for productDetail; other ids return false, and a value of another
        // type throws ClassCastException at the cast.
        if (11 == variableId) {
            setProductDetail((cn.belreren.etao.bean.product.ProductDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProductDetail(cn.belreren.etao.bean.product.ProductDetail ProductDetail) {
        // Stored without a listener, so changes made inside the object are not seen until this
        // setter or invalidateAll runs again.
        super.productDetail = ProductDetail;
        synchronized (this) {
            // Bit 0x1 records a replaced ProductDetail; the next pass clears it.
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's own property callbacks that variable 11 changed.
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
            // The snapshot and the reset happen together under the lock, so a change made during
            // the pass sets bits for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field loads
        java.lang.String productDetailParentProductDealerPurchasePrice = null;
        java.lang.String productDetailParentProductPrice = null;
        java.lang.String productDetailProductParams = null;
        // The two primitive prices start at 0, so with no ProductDetail they are formatted as
        // zero, while the boxed retail price stays null.
        double productDetailParentProductMallSalePrice1 = 0;
        java.lang.String productDetailProductHeight1 = null;
        java.lang.String productDetailProductWidth1 = null;
        java.lang.String productDetailProductName1 = null;
        double productDetailParentProductDealerPurchasePrice1 = 0;
        java.lang.Double productDetailParentProductPrice1 = null;
        java.lang.String productDetailProductDepth1 = null;
        cn.belreren.etao.bean.product.ProductDetail productDetail = super.productDetail;
        java.lang.String productDetailParentProductMallSalePrice = null;

        // Either bit passes the mask: after setProductDetail the flags hold 0x1, and 0x1 & 0x3 =
        // 1.
        if ((dirtyFlags & 0x3L) != 0) {


            if (productDetail != null) {
                // read productDetail.productHeight
                productDetailProductHeight1 = productDetail.getProductHeight();
                // read productDetail.parentProduct.mallSalePrice
                productDetailParentProductMallSalePrice1 = productDetail.getParentProductMallSalePrice();
                // read productDetail.productName
                productDetailProductName1 = productDetail.getProductName();
                // read productDetail.productWidth
                productDetailProductWidth1 = productDetail.getProductWidth();
                // read productDetail.productDepth
                productDetailProductDepth1 = productDetail.getProductDepth();
                // read productDetail.parentProduct.dealerPurchasePrice
                productDetailParentProductDealerPurchasePrice1 = productDetail.getParentProductDealerPurchasePrice();
                // read productDetail.parentProduct.price
                productDetailParentProductPrice1 = productDetail.getParentProductPrice();
            }

            // The primitive price is boxed with Double.valueOf because String.format takes
            // objects; the resources come from the target view.
            productDetailParentProductMallSalePrice = java.lang.String.format(
                    this.recommendPerferentialPrice.getResources().getString(R.string.preferential_price),
                    java.lang.Double.valueOf(productDetailParentProductMallSalePrice1));
            // Width, height and depth are passed in that order, so the format string's
            // placeholders receive them in that order.
            productDetailProductParams = java.lang.String.format(
                    this.recommendProductParam.getResources().getString(R.string.product_params),
                    productDetailProductWidth1, productDetailProductHeight1, productDetailProductDepth1);
            productDetailParentProductDealerPurchasePrice = java.lang.String.format(
                    this.recommendTradePrice.getResources().getString(R.string.whole_price),
                    java.lang.Double.valueOf(productDetailParentProductDealerPurchasePrice1));
            // The retail price is already a Double and is passed as it is, including when it is
            // null.
            productDetailParentProductPrice = java.lang.String.format(
                    this.recommendRetailPrice.getResources().getString(R.string.retail_price),
                    productDetailParentProductPrice1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.recommendPerferentialPrice, productDetailParentProductMallSalePrice);
            // The product name is shown without formatting; it stays null when no ProductDetail is
            // set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recommendProductName, productDetailProductName1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recommendProductParam, productDetailProductParams);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recommendRetailPrice, productDetailParentProductPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recommendTradePrice, productDetailParentProductDealerPurchasePrice);
        }
        // The stub proxy holds a binding only after the stub is inflated; that binding's pending
        // values are then executed within this pass.
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(this.stubProxy.getBinding());
        }
    }
}
