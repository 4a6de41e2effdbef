/*
 * Binds one combination-filter row to its inflated layout and gives callers the root and the two
 * texts. The static inflate overloads build a new row from the layout, while the bind overloads
 * attach to a view that already exists. The overloads without a component fall back to
 * DataBindingUtil's default component. The concrete subclass supplies the views through the
 * protected constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

/**
 * Binding of a combination filter row: the filter name and its selected combination text.
 */
public abstract class ItemCombinationFilterTypeBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor, so adapter code may keep these references for the
     * life of the row.
     */
    public final RelativeLayout rlCombinationItem;
    public final TextView tvFilterSelectType;
    public final TextView tvFilterTypeName;

    protected ItemCombinationFilterTypeBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rlCombinationItem,
            TextView tvFilterSelectType,
            TextView tvFilterTypeName) {
        super(bindingComponent, root, localFieldCount);
        this.rlCombinationItem = rlCombinationItem;
        this.tvFilterSelectType = tvFilterSelectType;
        this.tvFilterTypeName = tvFilterTypeName;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, so both
     * paths share one inflation path.
     */
    public static ItemCombinationFilterTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCombinationFilterTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal inflates the combination filter layout into root; attachToRoot decides
        // whether the new view is added to root or only uses it for layout parameters.
        return ViewDataBinding.<ItemCombinationFilterTypeBinding>inflateInternal(inflater, R.layout.item_combination_recycler_filter_type, root, attachToRoot,
            component);
    }

    /**
     * Uses the default component, like the short inflate overload, and hands the existing view to
     * the two-argument bind.
     */
    public static ItemCombinationFilterTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCombinationFilterTypeBinding bind(View view, Object component) {
        // Asks ViewDataBinding to bind the view as this layout and casts the result to this
        // binding type.
        return (ItemCombinationFilterTypeBinding) bind(component, view, R.layout.item_combination_recycler_filter_type);
    }
}
