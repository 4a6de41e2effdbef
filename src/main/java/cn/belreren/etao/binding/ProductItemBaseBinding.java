/*
 * Holds the eight views of a product item and a product-detail model for subclasses. The
 * constructor stores each view once in a public final field. The model field is protected and is
 * not set here, so it stays null until a subclass assigns it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.order.OrderListBeanV2;
import cn.belreren.etao.view.ScaleTextView;

public abstract class ProductItemBaseBinding extends ViewDataBinding {

    public final ScaleTextView mAvailableProduct;
    public final ScaleTextView mConditionsOfUse;
    public final RelativeLayout mMoneyLayout;
    public final TextView mMoneyText;
    public final TextView mNameText;
    public final ScaleTextView mSpecialDescription;
    public final ImageView mTagIcon;
    public final TextView mTermOfValidity;
    /**
     * Product detail model; it stays null until a subclass sets it.
     */
    protected OrderListBeanV2.OrderDetailsBean.ProductDetailBean mProductDetail;


    /**
     * The parameters come in a different order from the field declarations: conditionsOfUse is
     * first and availableProduct is last. The assignments, not the declaration order, decide which
     * view each field gets.
     */
    protected ProductItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                     ScaleTextView conditionsOfUse,
                                     RelativeLayout moneyLayout,
                                     TextView moneyText,
                                     TextView nameText,
                                     ScaleTextView specialDescription,
                                     ImageView tagIcon,
                                     TextView termOfValidity,
                                     ScaleTextView availableProduct) {
        super(bindingComponent, root, localFieldCount);
        this.mConditionsOfUse = conditionsOfUse;
        this.mMoneyLayout = moneyLayout;
        this.mMoneyText = moneyText;
        this.mNameText = nameText;
        this.mSpecialDescription = specialDescription;
        this.mTagIcon = tagIcon;
        this.mTermOfValidity = termOfValidity;
        this.mAvailableProduct = availableProduct;
    }


}
