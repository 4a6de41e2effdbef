/*
 * Wires an order product item's 18 id-bearing views into OrderProductItemBaseBinding and accepts a
 * product detail under variable id 2. The static block gives each view id a slot from 1 to 18, and
 * mapBindings fills a 19-entry array with the root at slot 0. The private constructor casts each
 * slot in the base constructor's parameter order. setProductDetail only stores the bean in the
 * inherited productDetail field: it sets no dirty bit and requests no rebind. executeBindings
 * reads nothing from that field, so no view here changes through it.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.order.OrderListBeanV2;

public class OrderProductItemBinding extends OrderProductItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.view, 1);
        viewsWithIds.put(R.id.product_iv, 2);
        viewsWithIds.put(R.id.activity_icon, 3);
        viewsWithIds.put(R.id.ll_product_discount, 4);
        viewsWithIds.put(R.id.tv_product_discount, 5);
        viewsWithIds.put(R.id.ll_product_discount2, 6);
        viewsWithIds.put(R.id.tv_product_discount2, 7);
        viewsWithIds.put(R.id.activities_type, 8);
        viewsWithIds.put(R.id.product_name, 9);
        viewsWithIds.put(R.id.tv_product_num, 10);
        viewsWithIds.put(R.id.product_size, 11);
        viewsWithIds.put(R.id.product_money, 12);
        viewsWithIds.put(R.id.tv_product_count, 13);
        viewsWithIds.put(R.id.discount_money, 14);
        viewsWithIds.put(R.id.tag_iv, 15);
        viewsWithIds.put(R.id.iv_bdb_icon, 16);
        viewsWithIds.put(R.id.iv_video, 17);
        viewsWithIds.put(R.id.vip_iv, 18);
    }

    public OrderProductItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private OrderProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: activities_type at slot 8 comes first, and
        // the view whose id is view (slot 1) comes near the end. Each cast must match that view's
        // type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[8],
                (ImageView) bindings[3], (TextView) bindings[14], (ImageView) bindings[16],
                (ImageView) bindings[17], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (ImageView) bindings[2],
                (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[11],
                (ImageView) bindings[15], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[10], (View) bindings[1], (ImageView) bindings[18]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no fields are registered and nothing is ever reported as
        // changed.
        switch (localFieldId) {
        }
        return false;
    }

    public void setProductDetail(OrderListBeanV2.OrderDetailsBean.ProductDetailBean productDetail) {
        this.productDetail = productDetail;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (2 == variableId) {
            setProductDetail((OrderListBeanV2.OrderDetailsBean.ProductDetailBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clears the flag under the lock; no view is updated from it.
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 2, so hasPendingBindings turns true until the next executeBindings
            // clears it.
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
