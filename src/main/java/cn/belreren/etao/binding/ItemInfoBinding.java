/*
 * Holds the logo and four text views of a content header as public final fields, set once by the
 * protected constructor after ViewDataBinding receives the root and observed-value count; there is
 * no data variable, so callers fill the views themselves.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the binding of layout item_find_content_header (bound by BrandItemBinding). It holds the
 * views that have ids or bound values.
 */
public abstract class ItemInfoBinding extends ViewDataBinding {

    public final ImageView ivLogo;
    public final TextView tvBrandName;
    public final TextView tvProduct;
    public final TextView tvProductDescribe;
    public final TextView tvTime;

    /**
     * Views must come in field order; the four TextView parameters share a type, so a swap shows
     * text in the wrong place without any error.
     */
    protected ItemInfoBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivLogo,
            TextView tvBrandName,
            TextView tvProduct,
            TextView tvProductDescribe,
            TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.tvBrandName = tvBrandName;
        this.tvProduct = tvProduct;
        this.tvProductDescribe = tvProductDescribe;
        this.tvTime = tvTime;
    }
}
