/*
 * Abstract binding for a home product card that exposes the image, icons, check box, layouts,
 * price texts and labels as final fields and holds the HomeBean being shown. A subclass supplies
 * every view through the constructor and implements `setHomeBean`, the one method this class
 * declares for changing the bound data. The `homeBean` field is protected so that implementation
 * can keep the value for its binding pass.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.home.HomeBean;
import cn.belreren.etao.view.ScaleTextView;

public abstract class HomeProductItemBinding extends ViewDataBinding {

    public final ImageView productImage;
    public final CheckBox selectCheckBox;
    public final ImageView videoIcon;
    public final ImageView vipIcon;
    public final ImageView bdbIcon;
    public final ImageView typeIcon;
    public final ImageView addToPurchaseIcon;
    public final Guideline imageGuideline;
    public final LinearLayout discountLayout;
    public final LinearLayout discountLayout2;
    public final LinearLayout paramsLayout;
    public final LinearLayout extraLayout;
    /**
     * Proxy for a ViewStub: the views behind it exist only after the stub is inflated, so code
     * must check or inflate before reaching them.
     */
    public final ViewStubProxy stubProxy;
    public final ScaleTextView scalePrice;
    public final ScaleTextView priceText;
    public final TextView brandText;
    public final TextView paramsText;
    public final TextView statusText;
    public final TextView vipPriceText;
    public final ScaleTextView discountText;
    public final ScaleTextView discountText2;
    public final TextView activityText;


    /**
     * Not assigned in this constructor, so it stays null until a subclass's `setHomeBean` stores a
     * bean.
     */
    protected HomeBean homeBean;

    protected HomeProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView productImage, CheckBox selectCheckBox, ImageView videoIcon
        , ImageView vipIcon, ImageView bdbIcon, ImageView type, ImageView addToPurchaseIcon
        , Guideline imageGuideline, LinearLayout discountLayout, LinearLayout discountLayout2
        , LinearLayout paramsLayout, LinearLayout extraLayout, ViewStubProxy stubProxy
        , ScaleTextView scalePrice, ScaleTextView priceText, TextView brandText
        , TextView paramsText, TextView statusText, TextView vipPriceText, ScaleTextView discountText
        , ScaleTextView discountText2, TextView activityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productImage = productImage;
        this.selectCheckBox = selectCheckBox;
        this.videoIcon = videoIcon;
        this.vipIcon = vipIcon;
        this.bdbIcon = bdbIcon;
        // The parameter named type is stored in `typeIcon`, so callers pass the type icon as the
        // sixth view argument.
        this.typeIcon = type;
        this.addToPurchaseIcon = addToPurchaseIcon;
        this.imageGuideline = imageGuideline;
        this.discountLayout = discountLayout;
        this.discountLayout2 = discountLayout2;
        this.paramsLayout = paramsLayout;
        this.extraLayout = extraLayout;
        this.stubProxy = stubProxy;

        this.scalePrice = scalePrice;
        this.priceText = priceText;
        this.brandText = brandText;
        this.paramsText = paramsText;
        this.statusText = statusText;
        this.vipPriceText = vipPriceText;
        this.discountText = discountText;
        this.discountText2 = discountText2;
        this.activityText = activityText;
    }

    /**
     * Each concrete binding decides here how a new HomeBean is stored and when the card's views
     * are refreshed.
     */
    public abstract void setHomeBean(HomeBean HomeBean);

}
