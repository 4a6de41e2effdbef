/*
 * Declares the thirteen product-item views as public final fields, plus the nullable FilterProduct
 * that subclasses bind. A subclass fills the fields once through the constructor's fixed parameter
 * order. It stores the product through its setProduct and reads the product field back when it
 * rebinds.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.product.FilterProduct;

public abstract class ProductItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView activityIcon;
    @NonNull
    public final LinearLayout llProductDiscount;
    @NonNull
    public final LinearLayout llProductDiscount2;
    @NonNull
    public final ImageView ivProduct;
    @NonNull
    public final TextView recommendActivityPrice;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TextView tvProductPrice;
    @NonNull
    public final TextView tvProductDiscount;
    @NonNull
    public final TextView tvProductDiscount2;
    @NonNull
    public final TextView tvProductStatus;
    @NonNull
    public final ImageView typeIv;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final ImageView vipIv;

    /**
     * The parameter order is the contract: a subclass must pass each view in exactly this
     * position. Several neighbours share a type, so a mix-up compiles and runs with the wrong
     * views.
     */
    protected ProductItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView activityIcon
        , LinearLayout llProductDiscount
        , LinearLayout llProductDiscount2
        , ImageView ivProduct
        , TextView recommendActivityPrice
        , ConstraintLayout layoutRoot
        , TextView tvProductPrice
        , TextView tvProductDiscount
        , TextView tvProductDiscount2
        , TextView tvProductStatus
        , ImageView typeIv
        , TextView tvProductName
        , ImageView vipIv
        ) {
        // ViewDataBinding's constructor must run before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.ivProduct = ivProduct;
        this.recommendActivityPrice = recommendActivityPrice;
        this.layoutRoot = layoutRoot;
        this.tvProductPrice = tvProductPrice;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
        this.typeIv = typeIv;
        this.tvProductName = tvProductName;
        this.vipIv = vipIv;
    }
    /**
     * Implementations store the product, mark it dirty and request a rebind. ProductItemBinding3
     * does that.
     */
    public abstract void setProduct(@Nullable FilterProduct Product);

    /**
     * The field is protected so the subclass both writes it in setProduct and reads it in
     * executeBindings. It is null until a product is set.
     */
    @Nullable
    protected FilterProduct product;
}
