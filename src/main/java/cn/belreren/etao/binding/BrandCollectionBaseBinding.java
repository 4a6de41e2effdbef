/*
 * Abstract holder for the eight views of a brand-collection item. A subclass locates the views and
 * passes them to the protected constructor, which stores them in public final fields after the
 * ViewDataBinding super constructor has run.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BrandCollectionBaseBinding extends ViewDataBinding {

    public final View bgLine;
    public final View favoriteLine;
    public final ImageView ivBrandLogo;
    public final RelativeLayout rlBrandContainer;
    public final RecyclerView rvBarndCollection;
    public final TextView tvAlreadyCollect;
    public final TextView tvBrandName;
    public final TextView tvBrandSeeMore;

    /**
     * localFieldCount goes straight to ViewDataBinding, and BrandCollectionBinding passes 0, so it
     * tracks no observable fields. Callers must pass the views in this exact order because several
     * share a type and a swap would not fail to compile.
     */
    protected BrandCollectionBaseBinding(Object bindingComponent, View root, int localFieldCount, View bgLine, View favoriteLine, ImageView ivBrandLogo, RelativeLayout rlBrandContainer, RecyclerView rvBarndCollection, TextView tvAlreadyCollect, TextView tvBrandName, TextView tvBrandSeeMore) {
        super(bindingComponent, root, localFieldCount);
        this.bgLine = bgLine;
        this.favoriteLine = favoriteLine;
        this.ivBrandLogo = ivBrandLogo;
        this.rlBrandContainer = rlBrandContainer;
        this.rvBarndCollection = rvBarndCollection;
        this.tvAlreadyCollect = tvAlreadyCollect;
        this.tvBrandName = tvBrandName;
        this.tvBrandSeeMore = tvBrandSeeMore;
    }

}
