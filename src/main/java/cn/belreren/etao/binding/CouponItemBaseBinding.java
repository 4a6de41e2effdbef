/*
 * Holds the nine views of a coupon item, plus a product-detail model, for subclasses. The
 * constructor stores each view once in a public final field, taken from the matching parameter.
 * The model field is protected and is not set here, so it stays null until a subclass assigns it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.order.OrderListBeanV2;
import cn.belreren.etao.view.ScaleTextView;

public abstract class CouponItemBaseBinding extends ViewDataBinding {

    public final TextView mBuyText;
    public final ImageView mChooseIcon;
    public final ScaleTextView mConditionsText;
    public final RelativeLayout mMoneyLayout;
    public final TextView mMoneyText;
    public final TextView mNameText;
    public final TextView mSpecialDescription;
    public final ImageView mTagIcon;
    public final TextView mTermOfValidity;
    /**
     * Product detail model; this constructor leaves it null.
     */
    protected OrderListBeanV2.OrderDetailsBean.ProductDetailBean mProductDetail;


    /**
     * The order of the parameters decides which view goes into which field. Passing two TextViews
     * in swapped order would compile but would swap the fields.
     */
    protected CouponItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextView buyText,
                                    ImageView chooseIcon,
                                    ScaleTextView conditionsText,
                                    RelativeLayout moneyLayout,
                                    TextView moneyText,
                                    TextView nameText,
                                    TextView specialDescription,
                                    ImageView tagIcon,
                                    TextView termOfValidity) {
        super(bindingComponent, root, localFieldCount);
        this.mBuyText = buyText;
        this.mChooseIcon = chooseIcon;
        this.mConditionsText = conditionsText;
        this.mMoneyLayout = moneyLayout;
        this.mMoneyText = moneyText;
        this.mNameText = nameText;
        this.mSpecialDescription = specialDescription;
        this.mTagIcon = tagIcon;
        this.mTermOfValidity = termOfValidity;
    }


}
