/*
 * Sets one MineClickListener presenter as the click listener of thirty views in a layout rooted in
 * a NestedScrollView. The constructor maps 78 view slots, passes 77 of them to MineBinding2 and
 * keeps the root itself. It then clears the tags of the thirty clickable views and invalidates the
 * binding. setPresenter, or setVariable with id 1, stores the presenter, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then gives all thirty views one shared ClickHandler, or null
 * when there is no presenter. Every read and write of dirtyFlags happens under the instance lock.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.ui.fragment.MineFragment.MineClickListener;

public class MineFragmentBinding extends
        MineBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The id table covers slots 31 to 77; slots 1 to 30 are
        // absent, so mapBindings fills them from the binding tags on the views themselves.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.belreren.etao.R.id.fl_mine_head, 31);
        sViewsWithIds.put(cn.belreren.etao.R.id.top_background, 32);
        sViewsWithIds.put(cn.belreren.etao.R.id.ll_tool_bar, 33);
        sViewsWithIds.put(cn.belreren.etao.R.id.iv_scan, 34);
        sViewsWithIds.put(cn.belreren.etao.R.id.iv_qrcode, 35);
        sViewsWithIds.put(cn.belreren.etao.R.id.cl_container, 36);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_account, 37);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_achievement, 38);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_achievement_one, 39);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_coupon_count, 40);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_coupon_count_one, 41);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_collection, 42);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_collection_one, 43);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_balance_money, 44);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_balance_money_one, 45);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_vip_time, 46);
        sViewsWithIds.put(cn.belreren.etao.R.id.platinum_card_line, 47);
        sViewsWithIds.put(cn.belreren.etao.R.id.iv_platinum_icon, 48);
        sViewsWithIds.put(cn.belreren.etao.R.id.home_line1, 49);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_my_purchase_order, 50);
        sViewsWithIds.put(cn.belreren.etao.R.id.home_line2, 51);
        sViewsWithIds.put(cn.belreren.etao.R.id.sum1, 52);
        sViewsWithIds.put(cn.belreren.etao.R.id.sum2, 53);
        sViewsWithIds.put(cn.belreren.etao.R.id.sum3, 54);
        sViewsWithIds.put(cn.belreren.etao.R.id.all_order_left_iv, 55);
        sViewsWithIds.put(cn.belreren.etao.R.id.mine_pre_sale_tv, 56);
        sViewsWithIds.put(cn.belreren.etao.R.id.home_line2w, 57);
        sViewsWithIds.put(cn.belreren.etao.R.id.all_order_left_ivw, 58);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_my_offline_purchase_order, 59);
        sViewsWithIds.put(cn.belreren.etao.R.id.sum1_offline, 60);
        sViewsWithIds.put(cn.belreren.etao.R.id.sum2_offline, 61);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_offline_to_be_received, 62);
        sViewsWithIds.put(cn.belreren.etao.R.id.sum3_offline, 63);
        sViewsWithIds.put(cn.belreren.etao.R.id.home_line3, 64);
        sViewsWithIds.put(cn.belreren.etao.R.id.activity_line, 65);
        sViewsWithIds.put(cn.belreren.etao.R.id.iv_activity_banner, 66);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_my_service, 67);
        sViewsWithIds.put(cn.belreren.etao.R.id.line4, 68);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_shopping_cart, 69);
        sViewsWithIds.put(cn.belreren.etao.R.id.lll_coupon, 70);
        sViewsWithIds.put(cn.belreren.etao.R.id.ll_tv_empty_1, 71);
        sViewsWithIds.put(cn.belreren.etao.R.id.iv_empty_1, 72);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_empty_1, 73);
        sViewsWithIds.put(cn.belreren.etao.R.id.ll_tv_coupon, 74);
        sViewsWithIds.put(cn.belreren.etao.R.id.iv_coupon, 75);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_coupon, 76);
        sViewsWithIds.put(cn.belreren.etao.R.id.tv_offline_my_order, 77);
    }

    /**
     * Slot 0 is not among the superclass arguments, so the root is held here.
     */
    private final NestedScrollView scrollRoot;
    /**
     * Created on the first pass that has a presenter and reused on later passes, so every wired
     * view shares one handler instance.
     */
    private ClickHandler clickListener;
    /**
     * Bit 0x1 means the presenter changed and bit 0x2 means a full invalidate. The initial
     * all-bits value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public MineFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 78 slots: the root at 0, tagged views at 1 to 30, and the id table's views at 31 to 77.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }

    private MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow MineBinding2's parameter order exactly. Each cast also checks
        // the slot's view class; for example, slot 2 must be a CircleImageView, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[65]
                , (android.widget.ImageView) bindings[55]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.ImageView) bindings[9]
                , (android.support.constraint.ConstraintLayout) bindings[36]
                , (android.widget.FrameLayout) bindings[31]
                , (android.view.View) bindings[49]
                , (android.view.View) bindings[51]
                , (android.view.View) bindings[57]
                , (android.widget.LinearLayout) bindings[64]
                , (android.widget.ImageView) bindings[66]
                , (android.widget.ImageView) bindings[75]
                , (android.widget.ImageView) bindings[72]
                , (android.widget.ImageView) bindings[3]

                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[34]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
                , (android.view.View) bindings[68]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[74]
                , (android.widget.RelativeLayout) bindings[71]
                , (android.support.constraint.ConstraintLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[70]
                , (android.widget.TextView) bindings[56]
                , (android.view.View) bindings[47]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[63]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[20]

                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[76]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[73]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[24]

                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[67]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[10]

                , (android.widget.TextView) bindings[77]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[23]

                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[69]

                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[16]

                , (android.widget.TextView) bindings[46]

        );
        // These are the same thirty views that executeBindings wires; clearing the tags
        // mapBindings read leaves each view's tag null for app code.
        this.clickImage9.setTag(null);
        this.clickImage3.setTag(null);
        this.clickImage8.setTag(null);
        this.avatarImage.setTag(null);
        this.clickLayout4.setTag(null);
        this.clickLayout7.setTag(null);
        this.clickLayout6.setTag(null);
        this.clickLayout5.setTag(null);
        this.clickLayout1.setTag(null);
        // The layout root must be a NestedScrollView or this cast fails.
        this.scrollRoot = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.clickText20.setTag(null);
        this.clickText14.setTag(null);
        this.clickText30.setTag(null);
        this.clickText29.setTag(null);
        this.clickText21.setTag(null);
        this.clickText24.setTag(null);
        this.clickText22.setTag(null);
        this.clickText13.setTag(null);
        this.clickText28.setTag(null);
        this.clickText25.setTag(null);
        this.clickText27.setTag(null);
        this.clickText10.setTag(null);
        this.clickText18.setTag(null);
        this.clickText19.setTag(null);
        this.clickText17.setTag(null);
        this.clickText23.setTag(null);
        this.clickText26.setTag(null);
        this.clickText15.setTag(null);
        this.clickText11.setTag(null);
        this.clickText12.setTag(null);
        this.clickText16.setTag(null);
        setRootTag(root);
        // This sets the flags to 0x2 and queues the first pass. Listeners are therefore applied
        // even if setPresenter is never called; they are null until a presenter arrives.
        invalidateAll();
    }

    /**
     * Stores the presenter in the field inherited from MineBinding2. OR-ing bit 0x1 keeps a
     * pending 0x2, so right after construction the flags go from 0x2 to 0x3. It then notifies
     * observers of property id 1 and schedules a rebind.
     */
    public void setPresenter(MineClickListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // This is the same id 1 that setVariable routes to this method.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted, and the cast throws if the value is not a MineClickListener. Any
        // other id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setPresenter((cn.belreren.etao.ui.fragment.MineFragment.MineClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together. If setPresenter runs after the reset, it sets
        // 0x1 again and causes another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // Read once into a local so that the null check and the handler setup see the same value.
        cn.belreren.etao.ui.fragment.MineFragment.MineClickListener presenter = this.presenter;


        // The 0x3 mask covers both bits, so either a new presenter or invalidateAll rebuilds the
        // listener. Example: flags 0x2 with a null presenter leave the listener null.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a presenter, the shared handler is created on first use, given the
                // presenter, and returned by setPresenter as the listener.
                if (presenter != null) {
                    // read presenter::onClick
                    androidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ClickHandler()) : clickListener).setPresenter(presenter));
                }
        }
        // Same mask again: every one of the thirty views receives the same listener object, and a
        // null listener removes whatever handler a view had.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clickImage9.setOnClickListener(androidViewViewOnClickListener);
            this.clickImage3.setOnClickListener(androidViewViewOnClickListener);
            this.clickImage8.setOnClickListener(androidViewViewOnClickListener);
            this.avatarImage.setOnClickListener(androidViewViewOnClickListener);
            this.clickLayout4.setOnClickListener(androidViewViewOnClickListener);
            this.clickLayout7.setOnClickListener(androidViewViewOnClickListener);
            this.clickLayout6.setOnClickListener(androidViewViewOnClickListener);
            this.clickLayout5.setOnClickListener(androidViewViewOnClickListener);
            this.clickLayout1.setOnClickListener(androidViewViewOnClickListener);
            this.clickText20.setOnClickListener(androidViewViewOnClickListener);
            this.clickText14.setOnClickListener(androidViewViewOnClickListener);
            this.clickText30.setOnClickListener(androidViewViewOnClickListener);
            this.clickText29.setOnClickListener(androidViewViewOnClickListener);
            this.clickText21.setOnClickListener(androidViewViewOnClickListener);
            this.clickText24.setOnClickListener(androidViewViewOnClickListener);
            this.clickText22.setOnClickListener(androidViewViewOnClickListener);
            this.clickText13.setOnClickListener(androidViewViewOnClickListener);
            this.clickText28.setOnClickListener(androidViewViewOnClickListener);
            this.clickText25.setOnClickListener(androidViewViewOnClickListener);
            this.clickText27.setOnClickListener(androidViewViewOnClickListener);
            this.clickText10.setOnClickListener(androidViewViewOnClickListener);
            this.clickText18.setOnClickListener(androidViewViewOnClickListener);
            this.clickText19.setOnClickListener(androidViewViewOnClickListener);
            this.clickText17.setOnClickListener(androidViewViewOnClickListener);
            this.clickText23.setOnClickListener(androidViewViewOnClickListener);
            this.clickText26.setOnClickListener(androidViewViewOnClickListener);
            this.clickText15.setOnClickListener(androidViewViewOnClickListener);
            this.clickText11.setOnClickListener(androidViewViewOnClickListener);
            this.clickText12.setOnClickListener(androidViewViewOnClickListener);
            this.clickText16.setOnClickListener(androidViewViewOnClickListener);
        }
    }

    // Forwards every click to the presenter; yields no listener when there is no presenter.
    public static class ClickHandler implements android.view.View.OnClickListener {
        /**
         * Replaced on each pass that has a presenter; onClick calls it with no null check.
         */
        private cn.belreren.etao.ui.fragment.MineFragment.MineClickListener presenter;
        public ClickHandler setPresenter(cn.belreren.etao.ui.fragment.MineFragment.MineClickListener presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Within this binding, views receive this handler only after setPresenter was given a
            // non-null value, so presenter is set whenever a view can reach this call.
            this.presenter.onClick(view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1. The 0x3 mask in executeBindings treats 0x2
                // the same way, so the current presenter is still applied.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setPresenter or invalidateAll call until executeBindings resets the
            // flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
