/*
 * Exposes the root ConstraintLayout and two TextViews as public final fields. A subclass fills
 * them in constructor order: tvMore, layoutRoot, tvSeeAll.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

public abstract class SeeAllBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView tvMore;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TextView tvSeeAll;

    /**
     * Two parameters are TextViews, so passing them in swapped order compiles but binds the wrong
     * views.
     */
    protected SeeAllBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView tvMore
        , ConstraintLayout layoutRoot
        , TextView tvSeeAll
        ) {
        // It must run before any field assignment.
        super(bindingComponent, root, localFieldCount);
        this.tvMore = tvMore;
        this.layoutRoot = layoutRoot;
        this.tvSeeAll = tvSeeAll;
    }
}
