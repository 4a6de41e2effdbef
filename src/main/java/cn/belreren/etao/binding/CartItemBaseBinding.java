/*
 * Holds the views of one cart row: selection checkboxes, the goods picture and texts, price and
 * inventory texts, the quantity editor and divider lines. A concrete subclass maps the layout and
 * passes each view into the constructor once, after the parent constructor has run. Callers then
 * read and write the views through the public final fields. No variable is declared, so
 * quantities, prices and check states reach the row only through code outside this class.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the binding of layout item_cart (bound by CartItemBinding). It holds the views that have
 * ids or bound values.
 */
public abstract class CartItemBaseBinding extends ViewDataBinding {

    /**
     * Being an EditText, the quantity field's text can be changed by the user, so code reading it
     * must not assume it still holds the value last written.
     */
    public final EditText etGoodsNum;
    public final TextView factoryInventory;
    public final TextView favourablePrice;
    /**
     * goodsChecked and itemCartCheckAll are separate widgets, so checking one does not change the
     * other unless code links them.
     */
    public final CheckBox goodsChecked;
    public final TextView goodsSize;
    public final TextView goodsTitle;
    public final CheckBox itemCartCheckAll;
    /**
     * The three line fields are plain View dividers and hold no data.
     */
    public final View itemCartLine1;
    public final View itemCartLine2;
    public final View itemCartLine3;
    public final ImageView ivGoodsPic;
    public final TextView myInventory;
    public final TextView orderRemark;
    public final TextView retailPrice;
    public final RelativeLayout rlOrderSize;
    public final TextView shopTitle;
    public final ImageView shopTypeIcon;
    public final TextView superiorInventory;
    public final TextView tvMinus;
    public final TextView tvOrderTips;
    public final TextView wholePrice;

    /**
     * Twenty-one views are passed by position, so the order here and in the subclass call must
     * match exactly.
     */
    protected CartItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etGoodsNum,
            TextView factoryInventory,
            TextView favourablePrice,
            CheckBox goodsChecked,
            TextView goodsSize,
            TextView goodsTitle,
            CheckBox itemCartCheckAll,
            View itemCartLine1,
            View itemCartLine2,
            View itemCartLine3,
            ImageView ivGoodsPic,
            TextView myInventory,
            TextView orderRemark,
            TextView retailPrice,
            RelativeLayout rlOrderSize,
            TextView shopTitle,
            ImageView shopTypeIcon,
            TextView superiorInventory,
            TextView tvMinus,
            TextView tvOrderTips,
            TextView wholePrice) {
        super(bindingComponent, root, localFieldCount);
        this.etGoodsNum = etGoodsNum;
        this.factoryInventory = factoryInventory;
        this.favourablePrice = favourablePrice;
        this.goodsChecked = goodsChecked;
        this.goodsSize = goodsSize;
        this.goodsTitle = goodsTitle;
        this.itemCartCheckAll = itemCartCheckAll;
        this.itemCartLine1 = itemCartLine1;
        this.itemCartLine2 = itemCartLine2;
        this.itemCartLine3 = itemCartLine3;
        this.ivGoodsPic = ivGoodsPic;
        this.myInventory = myInventory;
        this.orderRemark = orderRemark;
        this.retailPrice = retailPrice;
        this.rlOrderSize = rlOrderSize;
        this.shopTitle = shopTitle;
        this.shopTypeIcon = shopTypeIcon;
        this.superiorInventory = superiorInventory;
        this.tvMinus = tvMinus;
        this.tvOrderTips = tvOrderTips;
        this.wholePrice = wholePrice;
    }
}
