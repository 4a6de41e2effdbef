/*
 * Binds the home layout, a FrameLayout root with twenty-six id-marked views, through
 * HomeBindingBase. The public constructor has mapBindings fill a twenty-seven-slot array, and the
 * private one casts each slot into the base class's parameter order and calls invalidateAll. From
 * then on dirtyFlags alone records whether a rebind is pending, and executeBindings only resets it
 * because nothing is bound to data.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class HomeBinding extends HomeBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the listed order from top_background at 1 to tv_setting at 26; the array
     * size 27 passed below must stay one more than the highest slot, leaving 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_background, 1);
        sViewsWithIds.put(R.id.ll_tool_bar, 2);
        sViewsWithIds.put(R.id.iv_scan, 3);
        sViewsWithIds.put(R.id.tv_scan, 4);
        sViewsWithIds.put(R.id.ll_user_info, 5);
        sViewsWithIds.put(R.id.iv_user_icon_home, 6);
        sViewsWithIds.put(R.id.tv_account_name_home, 7);
        sViewsWithIds.put(R.id.agency_name, 8);
        sViewsWithIds.put(R.id.home_line1, 9);
        sViewsWithIds.put(R.id.tv_my_purchase_order, 10);
        sViewsWithIds.put(R.id.home_line2, 11);
        sViewsWithIds.put(R.id.tv_obligation, 12);
        sViewsWithIds.put(R.id.tv_to_be_delivered, 13);
        sViewsWithIds.put(R.id.tv_to_be_received, 14);
        sViewsWithIds.put(R.id.tv_my_order, 15);
        sViewsWithIds.put(R.id.home_line3, 16);
        sViewsWithIds.put(R.id.tv_my_service, 17);
        sViewsWithIds.put(R.id.line4, 18);
        sViewsWithIds.put(R.id.tv_address, 19);
        sViewsWithIds.put(R.id.tv_logistics, 20);
        sViewsWithIds.put(R.id.tv_shopping_cart, 21);
        sViewsWithIds.put(R.id.tv_my_etao, 22);
        sViewsWithIds.put(R.id.tv_service_information, 23);
        sViewsWithIds.put(R.id.tv_my_collect, 24);
        sViewsWithIds.put(R.id.tv_my_superior, 25);
        sViewsWithIds.put(R.id.tv_setting, 26);
    }

    private long dirtyFlags = -1;
    /**
     * The root is a FrameLayout here, unlike the ConstraintLayout roots of the sibling bindings,
     * so the cast of bindings[0] must match the layout's outer element.
     */
    private final FrameLayout rootLayout;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes,
            sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's order, not slot order: agency_name at slot 8 comes
        // first, then the home_line views at 9, 11 and 16, and the list ends with
        // tv_to_be_delivered and tv_to_be_received at 13 and 14. Adding a view means updating the
        // map, the array size and this list together.
        super(bindingComponent, root, 0, (TextView) bindings[8],
            (View) bindings[9], (View) bindings[11],
            (View) bindings[16], (ImageView) bindings[3],
            (ImageView) bindings[6], (View) bindings[18],
            (LinearLayout) bindings[2], (LinearLayout) bindings[5],
            (View) bindings[1], (TextView) bindings[7], (TextView) bindings[19],
            (TextView) bindings[20], (TextView) bindings[24], (TextView) bindings[22],
            (TextView) bindings[15], (TextView) bindings[10],
            (TextView) bindings[17], (TextView) bindings[25],
            (TextView) bindings[12], (TextView) bindings[4],
            (TextView) bindings[23], (TextView) bindings[26], (TextView) bindings[21],
            (TextView) bindings[13], (TextView) bindings[14]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // rootLayout is the same view as root, so setRootTag has to come after setTag(null); the
        // other way round, the null would wipe the tag that leads from the view back to this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    /** {@inheritDoc} */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
