/*
 * Binds a home-page goods item. It holds the views of one inflated item layout and copies an image
 * path, a badge image URL and three formatted prices from the bound HomeBean's goods into them.
 * Setting the bean or calling invalidateAll sets bits in dirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock, and it updates the
 * views only when a relevant bit was set. The HomeBean is not observed, so changes made inside it
 * appear only after setHomeBean or invalidateAll runs again.
 */
package cn.belreren.etao.binding;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import cn.belreren.etao.R;

public class HomeGoodsBinding extends HomeProductItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that carry no bound expression to their slots, 6 to 22, in the
     * bindings array; slots 0 to 5 are filled from tagged views instead.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.cb_collection_goods, 6);
        viewsWithIds.put(R.id.line, 7);
        viewsWithIds.put(R.id.tv_product_status, 8);
        viewsWithIds.put(R.id.product_stub, 9);
        viewsWithIds.put(R.id.activity_icon, 10);
        viewsWithIds.put(R.id.ll_product_discount, 11);
        viewsWithIds.put(R.id.tv_product_discount, 12);
        viewsWithIds.put(R.id.ll_product_discount2, 13);
        viewsWithIds.put(R.id.tv_product_discount2, 14);
        viewsWithIds.put(R.id.iv_bdb_icon, 15);
        viewsWithIds.put(R.id.iv_video, 16);
        viewsWithIds.put(R.id.iv_vip, 17);
        viewsWithIds.put(R.id.tv_product_name, 18);
        viewsWithIds.put(R.id.tv_product_params, 19);
        viewsWithIds.put(R.id.ll_container_1, 20);
        viewsWithIds.put(R.id.ll_container, 21);
        viewsWithIds.put(R.id.recommend_activity_price, 22);
    }

    /**
     * The item's root layout, read from slot 0 of the bindings array; only its tag is touched
     * here.
     */
    private final ConstraintLayout root;
    // goes from dirty to clean during processing.
    private long dirtyFlags = -1L;

    public HomeGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree and returns a 23-element array, one slot per view
        // it finds through a tag or through viewsWithIds; the private constructor then casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }

    private HomeGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the found views to the base class in the order its constructor declares them; the
        // 0 means this binding registers no observable fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[10]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[17]
                , (android.support.constraint.Guideline) bindings[7]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[13]
                , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
                , (cn.belreren.etao.view.ScaleTextView) bindings[22]
                , (cn.belreren.etao.view.ScaleTextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (cn.belreren.etao.view.ScaleTextView) bindings[3]
                , (cn.belreren.etao.view.ScaleTextView) bindings[5]
                , (android.widget.TextView) bindings[8]
        );
        // Clears the tags that mapBindings used to find these views, leaving the tags free for
        // other code.
        this.vipIcon.setTag(null);
        this.bdbIcon.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Lets the stub proxy link a binding inflated from the stub back to this one.
        this.stubProxy.setContainingBinding(this);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.discountText2.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidate bit so the first pass fills every bound view, even
        // before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x2 alone passes the 0x3 test in executeBindings,
            // so a pending 0x1 bit that this overwrites is still covered.
            dirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; the stub's inner binding is not consulted here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the variable id this layout uses for its homeBean. Any other id returns false, so
        // the caller can tell the variable does not belong here; a value of the wrong type fails
        // the cast with a ClassCastException.
        if (8 == variableId) {
            setHomeBean((cn.belreren.etao.bean.home.HomeBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeBean(cn.belreren.etao.bean.home.HomeBean HomeBean) {
        // The bean is stored without registering a listener on it, so only this setter or
        // invalidateAll leads to new view values.
        super.homeBean = HomeBean;
        synchronized (this) {
            // Bit 0x1 means the bean was replaced; together with 0x2 from construction, the flags
            // become 0x3 until the next pass clears them.
            dirtyFlags |= 0x1L;
        }
        // Tells this binding's own property listeners that variable 8 changed.
        notifyPropertyChanged(8);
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
            // Copies and clears the flags in one locked step, so a change that arrives while the
            // views are being set marks new bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field loads
        String mallSalePrice = null;
        String retailPrice = null;
        String dealerPrice = null;
        cn.belreren.etao.bean.home.HomeBean homeBean = super.homeBean;
        java.lang.String homeBeanGoodsImgPath = null;
        java.lang.String homeBeanGoodsDealerPrice = null;
        java.lang.String homeBeanGoodsProductPrice = null;
        java.lang.String homeBeanGoodsSubScriptImgUrl = null;
        cn.belreren.etao.bean.home.GoodList homeBeanGoods = null;
        java.lang.String homeBeanGoodsMallSalePrice = null;

        // Runs when the bean was set (0x1) or everything was invalidated (0x2); for example, flags
        // of 0x2 after construction give 0x2 & 0x3 = 2, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {


            if (homeBean != null) {
                // read homeBean.goods
                homeBeanGoods = homeBean.getGoods();
            }

            // With a null bean or null goods, the five strings stay null, and the format calls
            // below still run with null as their argument.
            if (homeBeanGoods != null) {
                // read homeBean.goods.subScriptImgUrl
                homeBeanGoodsSubScriptImgUrl = homeBeanGoods.getSubScriptImgUrl();
                // read homeBean.goods.mallSalePrice
                homeBeanGoodsMallSalePrice = homeBeanGoods.getMallSalePrice();
                // read homeBean.goods.productPrice
                homeBeanGoodsProductPrice = homeBeanGoods.getProductPrice();
                // read homeBean.goods.imgPath
                homeBeanGoodsImgPath = homeBeanGoods.getImgPath();
                // read homeBean.goods.dealerPrice
                homeBeanGoodsDealerPrice = homeBeanGoods.getDealerPrice();
            }
            // Resources come from the target views because the binding has no Context of its own;
            // each format string decides how its price is shown.
            mallSalePrice = java.lang.String.format(
                    this.priceText.getResources().getString(R.string.home_vip_price), homeBeanGoodsMallSalePrice);
            retailPrice = java.lang.String.format(
                    this.discountText.getResources().getString(R.string.home_retail_price), homeBeanGoodsProductPrice);
            dealerPrice = java.lang.String.format(
                    this.discountText2.getResources().getString(R.string.trade_price), homeBeanGoodsDealerPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two image paths may be null when no goods are present; loadImage receives them
            // as they are.
            cn.belreren.etao.utils.ImageViewUtils.loadImage(this.vipIcon, homeBeanGoodsImgPath);
            cn.belreren.etao.utils.ImageViewUtils.loadImage(this.bdbIcon, homeBeanGoodsSubScriptImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, mallSalePrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, retailPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountText2, dealerPrice);
        }
        // Before the stub is inflated, the proxy has no binding; afterwards, that binding's
        // pending values are executed in this same pass.
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(this.stubProxy.getBinding());
        }
    }
}
