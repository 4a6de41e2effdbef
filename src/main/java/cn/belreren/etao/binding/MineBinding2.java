/*
 * Stores references to the views of the "mine" fragment layout and declares one bound variable,
 * presenter, for the data-binding framework. A concrete subclass inflates the layout, collects
 * every view and passes them to the constructor in parameter order. The constructor stores each
 * view unchecked in a public final field, so callers reach views through the binding rather than
 * looking them up again. The presenter lives in a protected field that only the subclass writes:
 * setPresenter is abstract, and getPresenter returns whatever that implementation last stored.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.ui.fragment.MineFragment.MineClickListener;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the binding of layout fragment_mine_v1 (bound by MineFragmentBinding). It holds the
 * views that have ids or bound values and the variable presenter.
 */
public abstract class MineBinding2 extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and never reassigned in this class, so a
     * holder of the binding sees the same view objects for its whole lifetime. Whether a field can
     * be null depends only on what the subclass passes, because the constructor does no checks.
     */
    public final View activityLine;
    public final ImageView allOrderLeftIv;
    public final ImageView allOrderLeftIvw;
    public final ImageView clickImage9;
    public final ConstraintLayout clContainer;
    public final FrameLayout flMineHead;
    public final View homeLine1;
    public final View homeLine2;
    public final View homeLine2w;
    public final LinearLayout homeLine3;
    public final ImageView ivActivityBanner;
    public final ImageView ivCoupon;
    public final ImageView ivEmpty1;
    /**
     * The numbers in the clickImageN, clickLayoutN and clickTextN names do not follow declaration
     * order, for example clickImage9 is declared before clickImage3. They are part of the names
     * only and say nothing about position in the layout or in the constructor.
     */
    public final ImageView clickImage3;
    public final ImageView ivPlatinumIcon;
    public final ImageView clickImage8;
    public final ImageView ivQrcode;
    public final ImageView ivScan;
    /**
     * CircleImageView comes from the de.hdodenhof library and draws its image clipped to a circle.
     * Code that needs the type-specific API must go through this field, because it is not a plain
     * ImageView.
     */
    public final CircleImageView avatarImage;
    public final View line4;
    public final RelativeLayout clickLayout4;
    public final RelativeLayout clickLayout7;
    public final RelativeLayout clickLayout6;
    public final RelativeLayout clickLayout5;
    public final RelativeLayout llToolBar;
    public final RelativeLayout llTvCoupon;
    public final RelativeLayout llTvEmpty1;
    public final ConstraintLayout clickLayout1;
    public final LinearLayout lllCoupon;
    public final TextView minePreSaleTv;
    public final View platinumCardLine;
    /**
     * The sum1 to sum3 views and their Offline counterparts are separate TextView objects, so
     * setting text on one of a pair leaves the other unchanged.
     */
    public final TextView sum1;
    public final TextView sum1Offline;
    public final TextView sum2;
    public final TextView sum2Offline;
    public final TextView sum3;
    public final TextView sum3Offline;
    public final ImageView lienarlayoutBg;
    public final TextView tvAccount;
    public final TextView tvAchievement;
    public final TextView tvAchievementOne;
    public final TextView clickText20;
    public final TextView tvBalanceMoney;
    public final TextView tvBalanceMoneyOne;
    public final TextView tvCollection;
    public final TextView tvCollectionOne;
    public final TextView tvCoupon;
    public final TextView tvCouponCount;
    public final TextView tvCouponCountOne;
    public final TextView clickText14;
    public final TextView clickText30;
    public final TextView tvEmpty1;
    public final TextView clickText29;
    public final TextView clickText21;
    public final TextView clickText24;
    public final TextView clickText22;
    public final TextView tvMyOfflinePurchaseOrder;
    public final TextView clickText13;
    public final TextView clickText28;
    public final TextView tvMyPurchaseOrder;
    public final TextView tvMyService;
    public final TextView clickText25;
    public final TextView clickText27;
    public final TextView clickText10;
    public final TextView tvOfflineMyOrder;
    public final TextView clickText18;
    public final TextView clickText19;
    public final TextView tvOfflineToBeReceived;
    public final TextView clickText17;
    public final TextView clickText23;
    public final TextView clickText26;
    public final TextView tvShoppingCart;
    public final TextView clickText15;
    public final TextView clickText11;
    public final TextView clickText12;
    public final TextView clickText16;
    public final TextView tvVipTime;

    /**
     * Stays null until the subclass's setPresenter assigns it, because no code here initialises
     * it. Protected visibility lets the generated subclass write it directly.
     */
    protected MineClickListener presenter;

    /**
     * The constructor matches arguments only by position: 77 view parameters follow the three that
     * go to ViewDataBinding. Swapping two arguments of the same type, for example two of the many
     * TextViews, still compiles but stores the wrong view in each field. Any change to this list
     * has to be made in the same order in the subclass's call.
     */
    protected MineBinding2(Object bindingComponent, View root, int localFieldCount,
            View activityLine,
            ImageView allOrderLeftIv,
            ImageView allOrderLeftIvw,
            ImageView clickImage9,
            ConstraintLayout clContainer,
            FrameLayout flMineHead,
            View homeLine1,
            View homeLine2,
            View homeLine2w,
            LinearLayout homeLine3,
            ImageView ivActivityBanner,
            ImageView ivCoupon,
            ImageView ivEmpty1,
            ImageView clickImage3,
            ImageView ivPlatinumIcon,
            ImageView clickImage8,
            ImageView ivQrcode,
            ImageView ivScan,
            CircleImageView avatarImage,
            View line4,
            RelativeLayout clickLayout4,
            RelativeLayout clickLayout7,
            RelativeLayout clickLayout6,
            RelativeLayout clickLayout5,
            RelativeLayout llToolBar,
            RelativeLayout llTvCoupon,
            RelativeLayout llTvEmpty1,
            ConstraintLayout clickLayout1,
            LinearLayout lllCoupon,
            TextView minePreSaleTv,
            View platinumCardLine,
            TextView sum1,
            TextView sum1Offline,
            TextView sum2,
            TextView sum2Offline,
            TextView sum3,
            TextView sum3Offline,
            ImageView lienarlayoutBg,
            TextView tvAccount,
            TextView tvAchievement,
            TextView tvAchievementOne,
            TextView clickText20,
            TextView tvBalanceMoney,
            TextView tvBalanceMoneyOne,
            TextView tvCollection,
            TextView tvCollectionOne,
            TextView tvCoupon,
            TextView tvCouponCount,
            TextView tvCouponCountOne,
            TextView clickText14,
            TextView clickText30,
            TextView tvEmpty1,
            TextView clickText29,
            TextView clickText21,
            TextView clickText24,
            TextView clickText22,
            TextView tvMyOfflinePurchaseOrder,
            TextView clickText13,
            TextView clickText28,
            TextView tvMyPurchaseOrder,
            TextView tvMyService,
            TextView clickText25,
            TextView clickText27,
            TextView clickText10,
            TextView tvOfflineMyOrder,
            TextView clickText18,
            TextView clickText19,
            TextView tvOfflineToBeReceived,
            TextView clickText17,
            TextView clickText23,
            TextView clickText26,
            TextView tvShoppingCart,
            TextView clickText15,
            TextView clickText11,
            TextView clickText12,
            TextView clickText16,
            TextView tvVipTime) {
        // Java requires the super call first. ViewDataBinding receives the binding component, the
        // root view and the number of observable slots to reserve, and the field assignments only
        // run after it returns.
        super(bindingComponent, root, localFieldCount);
        this.activityLine = activityLine;
        this.allOrderLeftIv = allOrderLeftIv;
        this.allOrderLeftIvw = allOrderLeftIvw;
        this.clickImage9 = clickImage9;
        this.clContainer = clContainer;
        this.flMineHead = flMineHead;
        this.homeLine1 = homeLine1;
        this.homeLine2 = homeLine2;
        this.homeLine2w = homeLine2w;
        this.homeLine3 = homeLine3;
        this.ivActivityBanner = ivActivityBanner;
        this.ivCoupon = ivCoupon;
        this.ivEmpty1 = ivEmpty1;
        this.clickImage3 = clickImage3;
        this.ivPlatinumIcon = ivPlatinumIcon;
        this.clickImage8 = clickImage8;
        this.ivQrcode = ivQrcode;
        this.ivScan = ivScan;
        this.avatarImage = avatarImage;
        this.line4 = line4;
        this.clickLayout4 = clickLayout4;
        this.clickLayout7 = clickLayout7;
        this.clickLayout6 = clickLayout6;
        this.clickLayout5 = clickLayout5;
        this.llToolBar = llToolBar;
        this.llTvCoupon = llTvCoupon;
        this.llTvEmpty1 = llTvEmpty1;
        this.clickLayout1 = clickLayout1;
        this.lllCoupon = lllCoupon;
        this.minePreSaleTv = minePreSaleTv;
        this.platinumCardLine = platinumCardLine;
        this.sum1 = sum1;
        this.sum1Offline = sum1Offline;
        this.sum2 = sum2;
        this.sum2Offline = sum2Offline;
        this.sum3 = sum3;
        this.sum3Offline = sum3Offline;
        this.lienarlayoutBg = lienarlayoutBg;
        this.tvAccount = tvAccount;
        this.tvAchievement = tvAchievement;
        this.tvAchievementOne = tvAchievementOne;
        this.clickText20 = clickText20;
        this.tvBalanceMoney = tvBalanceMoney;
        this.tvBalanceMoneyOne = tvBalanceMoneyOne;
        this.tvCollection = tvCollection;
        this.tvCollectionOne = tvCollectionOne;
        this.tvCoupon = tvCoupon;
        this.tvCouponCount = tvCouponCount;
        this.tvCouponCountOne = tvCouponCountOne;
        this.clickText14 = clickText14;
        this.clickText30 = clickText30;
        this.tvEmpty1 = tvEmpty1;
        this.clickText29 = clickText29;
        this.clickText21 = clickText21;
        this.clickText24 = clickText24;
        this.clickText22 = clickText22;
        this.tvMyOfflinePurchaseOrder = tvMyOfflinePurchaseOrder;
        this.clickText13 = clickText13;
        this.clickText28 = clickText28;
        this.tvMyPurchaseOrder = tvMyPurchaseOrder;
        this.tvMyService = tvMyService;
        this.clickText25 = clickText25;
        this.clickText27 = clickText27;
        this.clickText10 = clickText10;
        this.tvOfflineMyOrder = tvOfflineMyOrder;
        this.clickText18 = clickText18;
        this.clickText19 = clickText19;
        this.tvOfflineToBeReceived = tvOfflineToBeReceived;
        this.clickText17 = clickText17;
        this.clickText23 = clickText23;
        this.clickText26 = clickText26;
        this.tvShoppingCart = tvShoppingCart;
        this.clickText15 = clickText15;
        this.clickText11 = clickText11;
        this.clickText12 = clickText12;
        this.clickText16 = clickText16;
        this.tvVipTime = tvVipTime;
    }

    /**
     * The subclass supplies the body. For getPresenter to reflect the call, that body must store
     * the argument in presenter. The signature accepts null, and after that getPresenter returns
     * null.
     */
    public abstract void setPresenter(MineClickListener presenter);

    /**
     * Has no side effects and only reads the field. It returns null before any presenter has been
     * stored.
     */
    public MineClickListener getPresenter() {
        return presenter;
    }
}
