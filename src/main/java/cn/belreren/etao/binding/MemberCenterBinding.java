/*
 * Binds a layout whose root is a NestedScrollView holding the nine views exposed by
 * MemberCenterBaseBinding. mapBindings fills a ten-slot array, with the root at 0 and the ids at 1
 * to 9. The private constructor casts each slot to its view type and hands them to the base
 * constructor in that class's parameter order. The root is kept privately, tagged with this
 * binding, and all bindings are marked dirty. Nothing is bound to variables, so the dirty flag
 * only records that a rebind is pending.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.view.CustomViewPager;
import cn.belreren.etao.view.shoppingselect.WrapViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberCenterBinding extends MemberCenterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final NestedScrollView scrollView;

    static {
        // Each number is the slot the view gets in the bindings array and must match the index
        // cast in the private constructor; for example, tv_dealer_name is slot 2 and ends up in
        // dealerName.
        viewsWithIds.put(R.id.civ_user_icon, 1);
        viewsWithIds.put(R.id.tv_dealer_name, 2);
        viewsWithIds.put(R.id.iv_platinum_icon, 3);
        viewsWithIds.put(R.id.iv_qrcode, 4);
        viewsWithIds.put(R.id.cardList_vp, 5);
        viewsWithIds.put(R.id.ll_indicator, 6);
        viewsWithIds.put(R.id.members_ll, 7);
        viewsWithIds.put(R.id.members_tl, 8);
        viewsWithIds.put(R.id.members_vp, 9);
    }

    public MemberCenterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private MemberCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter list, not slot order: slot 5 (cardList_vp) comes first
        // as cardListPager, then slot 1 as userIcon, and slot 2 comes last as dealerName.
        super(bindingComponent, root, 0, (CustomViewPager) bindings[5], (CircleImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (TabLayout) bindings[8], (WrapViewPager) bindings[9], (TextView) bindings[2]);
        scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
