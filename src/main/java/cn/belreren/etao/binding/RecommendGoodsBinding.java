/*
 * Binds a twenty-slot product card. Nineteen views found by ID (six ImageViews, two LinearLayouts,
 * a ScaleTextView and ten TextViews) go to ProductItemBinding2, and the root ConstraintLayout is
 * kept here. Nothing is data-bound: setVariable stores nothing and no observables are tracked.
 * executeBindings only clears the dirty flags set at construction or by invalidateAll.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.view.ScaleTextView;

public class RecommendGoodsBinding extends ProductItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 19 in table order; slot 0 is the root, which mapBindings places from
        // its tag.
        sViewsWithIds.put(R.id.goods_image, 1);
        sViewsWithIds.put(R.id.activity_icon, 2);
        sViewsWithIds.put(R.id.ll_product_discount, 3);
        sViewsWithIds.put(R.id.tv_product_discount, 4);
        sViewsWithIds.put(R.id.ll_product_discount2, 5);
        sViewsWithIds.put(R.id.tv_product_discount2, 6);
        sViewsWithIds.put(R.id.tv_goods_vertical, 7);
        sViewsWithIds.put(R.id.iv_item_sub_image, 8);
        sViewsWithIds.put(R.id.iv_bdb_icon, 9);
        sViewsWithIds.put(R.id.iv_video, 10);
        sViewsWithIds.put(R.id.iv_vip, 11);
        sViewsWithIds.put(R.id.recommend_goods_name, 12);
        sViewsWithIds.put(R.id.tv_home_product_coding, 13);
        sViewsWithIds.put(R.id.recommend_goods_param, 14);
        sViewsWithIds.put(R.id.recommend_trade_price, 15);
        sViewsWithIds.put(R.id.recommend_perferential_goods_price, 16);
        sViewsWithIds.put(R.id.recommend_retail_goods_price, 17);
        sViewsWithIds.put(R.id.recommend_activity_price, 18);
        sViewsWithIds.put(R.id.self_employed_rebate, 19);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootLayout;

    public RecommendGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private RecommendGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ProductItemBinding2's parameter order, not slot order. For example,
        // slot 2 (activity_icon) comes before slot 1 (goods_image), slot 18
        // (recommend_activity_price) heads the text views, and slots 4 and 6 come last. Each cast
        // must match the runtime type of the view in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (ScaleTextView) bindings[19]
                , (TextView) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag records this binding on the root view.
        this.mRootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and ignores the value; no field holds it.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 keeps hasPendingBindings true until the pass that requestRebind schedules
            // runs executeBindings.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
