/*
 * Abstract data-binding base holding nine views as public final fields: a CustomViewPager, a
 * WrapViewPager, a TabLayout, a CircleImageView, two ImageViews, two LinearLayouts and a TextView.
 * A subclass constructor passes them in this class's parameter order, not in layout order.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.view.CustomViewPager;
import cn.belreren.etao.view.shoppingselect.WrapViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MemberCenterBaseBinding extends ViewDataBinding {
    public final CustomViewPager cardListPager;
    public final CircleImageView userIcon;
    public final ImageView platinumIcon;
    public final ImageView qrcode;
    public final LinearLayout indicatorLayout;
    public final LinearLayout membersLayout;
    public final TabLayout membersTabs;
    public final WrapViewPager membersPager;
    public final TextView dealerName;


    /**
     * The two ImageView parameters share a type, as do the two LinearLayout ones, so swapping them
     * in a subclass call would still compile but would put the views in the wrong fields.
     */
    protected MemberCenterBaseBinding(Object bindingComponent, View root, int localFieldCount, CustomViewPager cardListPager, CircleImageView userIcon, ImageView platinumIcon, ImageView qrcode, LinearLayout indicatorLayout, LinearLayout membersLayout, TabLayout membersTabs, WrapViewPager membersPager, TextView dealerName) {
        super(bindingComponent, root, localFieldCount);
        this.cardListPager = cardListPager;
        this.userIcon = userIcon;
        this.platinumIcon = platinumIcon;
        this.qrcode = qrcode;
        this.indicatorLayout = indicatorLayout;
        this.membersLayout = membersLayout;
        this.membersTabs = membersTabs;
        this.membersPager = membersPager;
        this.dealerName = dealerName;
    }
}
