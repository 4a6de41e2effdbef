/*
 * Holds view references for a shop section of the submit-order screen: the
 * SubmitOrderContainerLayout, the delivery date text, the head background, the shop title, two
 * remark texts and an item price text. Subclasses pass in views looked up from the layout, in this
 * constructor's order. There are no bound variables and no abstract setters.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.view.SubmitOrderContainerLayout;

public abstract class SubmitOrderBaseBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; as with every view field here, the reference cannot be
     * reassigned afterwards.
     */
    public final SubmitOrderContainerLayout soclContainer;
    public final TextView submitDeliveryDate;
    public final View headBackground;
    public final TextView shopTitle;
    public final TextView brandRemark;
    public final TextView itemPrice;
    public final TextView submitBrandRemark;

    protected SubmitOrderBaseBinding(Object bindingComponent, View root, int localFieldCount, SubmitOrderContainerLayout soclContainer, TextView submitDeliveryDate, View headBackground, TextView shopTitle, TextView brandRemark, TextView itemPrice, TextView submitBrandRemark) {
        super(bindingComponent, root, localFieldCount);
        this.soclContainer = soclContainer;
        this.submitDeliveryDate = submitDeliveryDate;
        this.headBackground = headBackground;
        this.shopTitle = shopTitle;
        this.brandRemark = brandRemark;
        this.itemPrice = itemPrice;
        this.submitBrandRemark = submitBrandRemark;
    }
}
