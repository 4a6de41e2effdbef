/*
 * Exposes the views of the personal page as public final fields and keeps a MineClickListener that
 * a subclass binds into the layout. A subclass maps the inflated layout to a view array and passes
 * every view to the protected constructor in exact field order. The constructor gives
 * ViewDataBinding the root and observed-value count first and then stores each view once, after
 * which the references never change. The listener lives in the protected field, written through
 * the subclass's setFragment and read back through getFragment.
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
 * Base of the binding of layout fragment_mine (bound by MineBinding). It holds the views that have
 * ids or bound values and the variable fragment.
 */
public abstract class MineBaseBinding extends ViewDataBinding {

    /**
     * All view fields are final and fixed in the constructor, so screen code can keep them for the
     * binding's life without looking them up again.
     */
    public final View activityLine;
    /**
     * Several fields have a type that differs from their neighbours. homeLine3 is a LinearLayout
     * while homeLine1 and homeLine2 are plain View objects, and llTvCoupon and llTvEmpty1 are
     * RelativeLayout despite their prefix. Code that casts these to another type fails at run
     * time.
     */
    public final TextView agencyName;
    public final ImageView allOrderLeftIv;
    public final ImageView headerImage;
    public final ConstraintLayout clContainer;
    public final FrameLayout flMineHead;
    public final View homeLine1;
    public final View homeLine2;
    public final LinearLayout homeLine3;
    public final ImageView ivActivityBanner;
    public final ImageView ivCoupon;
    public final ImageView ivEmpty1;
    public final ImageView ivPlatinumIcon;
    public final ImageView ivQrcode;
    public final ImageView ivScan;
    public final ImageView ivSmallPlatinum;
    /**
     * ivUserIconHome uses CircleImageView from the hdodenhof library, which extends ImageView, so
     * ImageView methods work on it as well as the library's own.
     */
    public final CircleImageView ivUserIconHome;
    public final View line4;
    public final LinearLayout llToolBar;
    public final RelativeLayout llTvCoupon;
    public final RelativeLayout llTvEmpty1;
    public final LinearLayout headerLayout;
    public final View platinumCardLine;
    /**
     * sum1 to sum3 and their Offline partners are six TextView fields of the same type, so only
     * the constructor's argument order ties each one to its view.
     */
    public final TextView sum1;
    public final TextView sum1Offline;
    public final TextView sum2;
    public final TextView sum2Offline;
    public final TextView sum3;
    public final TextView sum3Offline;
    public final View topBackground;
    public final TextView tvAccountNameHome;
    public final TextView addressText;
    public final TextView tvAgentAccountName;
    public final TextView tvAgentName;
    public final TextView tvBalance;
    public final TextView tvCoupon;
    public final TextView tvEmpty1;
    /**
     * From feedbackText down to toBeReceivedText every field is a TextView, so this long run is
     * where a shift by one position in the constructor call would go unnoticed by the compiler.
     */
    public final TextView feedbackText;
    public final TextView helpText;
    public final TextView invoiceText;
    public final TextView tvMyOfflinePurchaseOrder;
    public final TextView myOrderText;
    public final TextView myOrderAllText;
    public final TextView tvMyPurchaseOrder;
    public final TextView tvMyService;
    public final TextView noticeText;
    public final TextView obligationText;
    public final TextView offlineAllOrderText;
    public final TextView tvOfflineMyOrder;
    public final TextView offlineObligationText;
    public final TextView offlineToBeDeliveredText;
    public final TextView tvOfflineToBeReceived;
    public final TextView tvScan;
    public final TextView settingText;
    public final TextView shareText;
    public final TextView shopText;
    public final TextView tvShoppingCart;
    public final TextView toBeDeliveredText;
    public final TextView toBeReceivedText;

    /**
     * Null until the subclass stores a listener; getFragment returns this same reference, and
     * views that call into it get nothing to call until then.
     */
    protected MineClickListener fragment;

    /**
     * Takes fifty-nine views after the three base arguments, in exactly the field order. Because
     * most are TextView, a missing or extra argument in the middle shifts every later view by one
     * and still compiles when the types line up. The subclass's view array order must follow this
     * list.
     */
    protected MineBaseBinding(Object bindingComponent, View root, int localFieldCount,
            View activityLine,
            TextView agencyName,
            ImageView allOrderLeftIv,
            ImageView headerImage,
            ConstraintLayout clContainer,
            FrameLayout flMineHead,
            View homeLine1,
            View homeLine2,
            LinearLayout homeLine3,
            ImageView ivActivityBanner,
            ImageView ivCoupon,
            ImageView ivEmpty1,
            ImageView ivPlatinumIcon,
            ImageView ivQrcode,
            ImageView ivScan,
            ImageView ivSmallPlatinum,
            CircleImageView ivUserIconHome,
            View line4,
            LinearLayout llToolBar,
            RelativeLayout llTvCoupon,
            RelativeLayout llTvEmpty1,
            LinearLayout headerLayout,
            View platinumCardLine,
            TextView sum1,
            TextView sum1Offline,
            TextView sum2,
            TextView sum2Offline,
            TextView sum3,
            TextView sum3Offline,
            View topBackground,
            TextView tvAccountNameHome,
            TextView addressText,
            TextView tvAgentAccountName,
            TextView tvAgentName,
            TextView tvBalance,
            TextView tvCoupon,
            TextView tvEmpty1,
            TextView feedbackText,
            TextView helpText,
            TextView invoiceText,
            TextView tvMyOfflinePurchaseOrder,
            TextView myOrderText,
            TextView myOrderAllText,
            TextView tvMyPurchaseOrder,
            TextView tvMyService,
            TextView noticeText,
            TextView obligationText,
            TextView offlineAllOrderText,
            TextView tvOfflineMyOrder,
            TextView offlineObligationText,
            TextView offlineToBeDeliveredText,
            TextView tvOfflineToBeReceived,
            TextView tvScan,
            TextView settingText,
            TextView shareText,
            TextView shopText,
            TextView tvShoppingCart,
            TextView toBeDeliveredText,
            TextView toBeReceivedText) {
        // Java requires the super call first; the base keeps the root view and reserves one
        // listener slot for each of localFieldCount observed values.
        super(bindingComponent, root, localFieldCount);
        // Each line copies one argument into its final field; a null argument is stored unchanged
        // and only fails later, when code uses that field.
        this.activityLine = activityLine;
        this.agencyName = agencyName;
        this.allOrderLeftIv = allOrderLeftIv;
        this.headerImage = headerImage;
        this.clContainer = clContainer;
        this.flMineHead = flMineHead;
        this.homeLine1 = homeLine1;
        this.homeLine2 = homeLine2;
        this.homeLine3 = homeLine3;
        this.ivActivityBanner = ivActivityBanner;
        this.ivCoupon = ivCoupon;
        this.ivEmpty1 = ivEmpty1;
        this.ivPlatinumIcon = ivPlatinumIcon;
        this.ivQrcode = ivQrcode;
        this.ivScan = ivScan;
        this.ivSmallPlatinum = ivSmallPlatinum;
        // ivUserIconHome is stored with its CircleImageView type, so callers need no cast to reach
        // the library's methods.
        this.ivUserIconHome = ivUserIconHome;
        this.line4 = line4;
        this.llToolBar = llToolBar;
        this.llTvCoupon = llTvCoupon;
        this.llTvEmpty1 = llTvEmpty1;
        this.headerLayout = headerLayout;
        this.platinumCardLine = platinumCardLine;
        this.sum1 = sum1;
        this.sum1Offline = sum1Offline;
        this.sum2 = sum2;
        this.sum2Offline = sum2Offline;
        this.sum3 = sum3;
        this.sum3Offline = sum3Offline;
        this.topBackground = topBackground;
        this.tvAccountNameHome = tvAccountNameHome;
        this.addressText = addressText;
        this.tvAgentAccountName = tvAgentAccountName;
        this.tvAgentName = tvAgentName;
        this.tvBalance = tvBalance;
        this.tvCoupon = tvCoupon;
        this.tvEmpty1 = tvEmpty1;
        this.feedbackText = feedbackText;
        this.helpText = helpText;
        this.invoiceText = invoiceText;
        this.tvMyOfflinePurchaseOrder = tvMyOfflinePurchaseOrder;
        this.myOrderText = myOrderText;
        this.myOrderAllText = myOrderAllText;
        this.tvMyPurchaseOrder = tvMyPurchaseOrder;
        this.tvMyService = tvMyService;
        this.noticeText = noticeText;
        this.obligationText = obligationText;
        this.offlineAllOrderText = offlineAllOrderText;
        this.tvOfflineMyOrder = tvOfflineMyOrder;
        this.offlineObligationText = offlineObligationText;
        this.offlineToBeDeliveredText = offlineToBeDeliveredText;
        this.tvOfflineToBeReceived = tvOfflineToBeReceived;
        this.tvScan = tvScan;
        this.settingText = settingText;
        this.shareText = shareText;
        this.shopText = shopText;
        this.tvShoppingCart = tvShoppingCart;
        this.toBeDeliveredText = toBeDeliveredText;
        this.toBeReceivedText = toBeReceivedText;
    }

    /**
     * Abstract so that the subclass decides how a new listener marks the bindings dirty and when
     * the click handlers in the layout are refreshed.
     */
    public abstract void setFragment(MineClickListener fragment);

    /**
     * Reads the protected field directly, so it returns null before the subclass has stored a
     * listener.
     */
    public MineClickListener getFragment() {
        return fragment;
    }
}
