/*
 * Binds the mine screen layout and routes clicks on eighteen of its views to a MineClickListener
 * supplied as layout variable 1. setVariable or setFragment stores the listener and sets dirty bit
 * 0, and invalidateAll sets bit 1. Either bit makes executeBindings wrap the listener in a reused
 * ClickHandler and install it on all eighteen views, or install null when there is no listener.
 * The dirty word is shared under the object's lock, and sixty view slots are resolved once at
 * construction.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.ui.fragment.MineFragment.MineClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineBinding  extends MineBaseBinding {
    
    private long mDirtyFlags = -1L;
    /**
     * Created on the first pass that has a non-null listener, then reused. Rebinding it retargets
     * every view that already holds it.
     */
    private ClickHandler mHandler;
    private final NestedScrollView mRoot;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public MineBinding(DataBindingComponent bindingComponent, View root) {
        // 60 slots. The root is at 0 and slots 19 to 59 come from the id map. Slots 1 to 18 have
        // no entry in sViewsWithIds, so mapBindings fills them from the tags those views carry in
        // the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }

    private MineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View)bindings[48], (TextView)bindings[28], (ImageView)bindings[41], (ImageView)bindings[3], (ConstraintLayout)bindings[24], (FrameLayout)bindings[19], (View)bindings[35], (View)bindings[37], (LinearLayout)bindings[47], (ImageView)bindings[49], (ImageView)bindings[57], (ImageView)bindings[54], (ImageView)bindings[34], (ImageView)bindings[32], (ImageView)bindings[22], (ImageView)bindings[30], (CircleImageView)bindings[25], (View)bindings[51], (LinearLayout)bindings[21], (RelativeLayout)bindings[56], (RelativeLayout)bindings[53], (LinearLayout)bindings[2], (View)bindings[33], (TextView)bindings[38], (TextView)bindings[43], (TextView)bindings[39], (TextView)bindings[44], (TextView)bindings[40], (TextView)bindings[46], (View)bindings[20], (TextView)bindings[26], (TextView)bindings[10], (TextView)bindings[27], (TextView)bindings[29], (TextView)bindings[31], (TextView)bindings[58], (TextView)bindings[55], (TextView)bindings[11], (TextView)bindings[14], (TextView)bindings[12], (TextView)bindings[42], (TextView)bindings[7], (TextView)bindings[18], (TextView)bindings[36], (TextView)bindings[50], (TextView)bindings[15], (TextView)bindings[17], (TextView)bindings[4], (TextView)bindings[59], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[45], (TextView)bindings[23], (TextView)bindings[1], (TextView)bindings[13], (TextView)bindings[16], (TextView)bindings[52], (TextView)bindings[5], (TextView)bindings[6]);
        // The eighteen views that will receive click listeners have their layout tags cleared
        // after mapping. The root's tag is cleared as well, before setRootTag stores this binding
        // on it.
        this.headerImage.setTag(null);
        this.headerLayout.setTag(null);
        this.mRoot = (NestedScrollView)bindings[0];
        this.mRoot.setTag(null);
        this.addressText.setTag(null);
        this.feedbackText.setTag(null);
        this.helpText.setTag(null);
        this.invoiceText.setTag(null);
        this.myOrderText.setTag(null);
        this.myOrderAllText.setTag(null);
        this.noticeText.setTag(null);
        this.obligationText.setTag(null);
        this.offlineAllOrderText.setTag(null);
        this.offlineObligationText.setTag(null);
        this.offlineToBeDeliveredText.setTag(null);
        this.settingText.setTag(null);
        this.shareText.setTag(null);
        this.shopText.setTag(null);
        this.toBeDeliveredText.setTag(null);
        this.toBeReceivedText.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first pass. Until setFragment is called, that pass installs
        // null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) means everything. Assigning it also drops a pending bit 0, which
            // changes nothing because executeBindings does the same work for either bit.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is known, and its value must be a MineClickListener or the cast
        // throws. Any other id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setFragment((MineClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(MineClickListener fragment) {
        // The field is written before the dirty bit is set, so the scheduled pass reads the new
        // listener.
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies registered property-change callbacks that property 1 changed, then schedules
        // the pass. If fragment is null, that pass clears all eighteen listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so changes made after this point are left for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        // Read once into a local, so the whole pass uses a single listener value.
        MineClickListener fragment = this.fragment;
        // bit 0: fragment changed, bit 1: everything invalidated
        if ((dirtyFlags & 3) != 0 && fragment != null) {
            // The existing handler is reused. bind swaps its target and, for a non-null listener,
            // returns the handler itself.
            ClickHandler handler = this.mHandler;
            if (handler == null) {
                handler = new ClickHandler();
                this.mHandler = handler;
            }
            fragmentOnClickAndroidViewViewOnClickListener = handler.bind(fragment);
        }
        if ((dirtyFlags & 3) != 0) {
            // Worked case: after construction and setFragment(f) the flags are 2|1 = 3, so a
            // ClickHandler bound to f goes on all eighteen views. A later setFragment(null) gives
            // flags 1; the listener stays null and all eighteen are cleared. With neither bit set,
            // nothing is touched.
            this.headerImage.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.headerLayout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.addressText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.feedbackText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.helpText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.invoiceText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.myOrderText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.myOrderAllText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.noticeText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.obligationText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.offlineAllOrderText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.offlineObligationText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.offlineToBeDeliveredText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.settingText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.shareText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.shopText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.toBeDeliveredText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.toBeReceivedText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    static {
        // Only slots 19 to 59 are mapped by id here; the lower slots come from view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_mine_head, 19);
        sViewsWithIds.put(R.id.top_background, 20);
        sViewsWithIds.put(R.id.ll_tool_bar, 21);
        sViewsWithIds.put(R.id.iv_scan, 22);
        sViewsWithIds.put(R.id.tv_scan, 23);
        sViewsWithIds.put(R.id.cl_container, 24);
        sViewsWithIds.put(R.id.iv_user_icon_home, 25);
        sViewsWithIds.put(R.id.tv_account_name_home, 26);
        sViewsWithIds.put(R.id.tv_agent_account_name, 27);
        sViewsWithIds.put(R.id.agency_name, 28);
        sViewsWithIds.put(R.id.tv_agent_name, 29);
        sViewsWithIds.put(R.id.iv_small_platinum, 30);
        sViewsWithIds.put(R.id.tv_balance, 31);
        sViewsWithIds.put(R.id.iv_qrcode, 32);
        sViewsWithIds.put(R.id.platinum_card_line, 33);
        sViewsWithIds.put(R.id.iv_platinum_icon, 34);
        sViewsWithIds.put(R.id.home_line1, 35);
        sViewsWithIds.put(R.id.tv_my_purchase_order, 36);
        sViewsWithIds.put(R.id.home_line2, 37);
        sViewsWithIds.put(R.id.sum1, 38);
        sViewsWithIds.put(R.id.sum2, 39);
        sViewsWithIds.put(R.id.sum3, 40);
        sViewsWithIds.put(R.id.all_order_left_iv, 41);
        sViewsWithIds.put(R.id.tv_my_offline_purchase_order, 42);
        sViewsWithIds.put(R.id.sum1_offline, 43);
        sViewsWithIds.put(R.id.sum2_offline, 44);
        sViewsWithIds.put(R.id.tv_offline_to_be_received, 45);
        sViewsWithIds.put(R.id.sum3_offline, 46);
        sViewsWithIds.put(R.id.home_line3, 47);
        sViewsWithIds.put(R.id.activity_line, 48);
        sViewsWithIds.put(R.id.iv_activity_banner, 49);
        sViewsWithIds.put(R.id.tv_my_service, 50);
        sViewsWithIds.put(R.id.line4, 51);
        sViewsWithIds.put(R.id.tv_shopping_cart, 52);
        sViewsWithIds.put(R.id.ll_tv_empty_1, 53);
        sViewsWithIds.put(R.id.iv_empty_1, 54);
        sViewsWithIds.put(R.id.tv_empty_1, 55);
        sViewsWithIds.put(R.id.ll_tv_coupon, 56);
        sViewsWithIds.put(R.id.iv_coupon, 57);
        sViewsWithIds.put(R.id.tv_coupon, 58);
        sViewsWithIds.put(R.id.tv_offline_my_order, 59);
    }
    
    /**
     * Adapts a MineClickListener to View.OnClickListener, so one instance can serve every
     * clickable view.
     */
    public static class ClickHandler implements View.OnClickListener {
        private MineClickListener mFragment;

        public ClickHandler bind(MineClickListener value) {
            this.mFragment = value;
            // Returns null for a null target, so a missing target results in no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view on unchanged, so the listener must tell the views apart
            // itself, for example by id.
            this.mFragment.onClick(view);
        }
    }
}
