/*
 * Abstract holder for the superior's logo, address, name and telephone views. A subclass locates
 * them and passes them to the constructor, which stores them in public final fields.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SuperiorInfoBaseBinding extends ViewDataBinding {

    public final ImageView ivSuperiorLogo;
    public final TextView tvSuperiorAddress;
    public final TextView tvSuperiorName;
    public final TextView tvSuperiorTel;

    /**
     * Address comes before name and telephone here, so callers must pass views in this parameter
     * order, not layout order.
     */
    protected SuperiorInfoBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivSuperiorLogo, TextView tvSuperiorAddress, TextView tvSuperiorName, TextView tvSuperiorTel) {
        super(bindingComponent, root, localFieldCount);
        this.ivSuperiorLogo = ivSuperiorLogo;
        this.tvSuperiorAddress = tvSuperiorAddress;
        this.tvSuperiorName = tvSuperiorName;
        this.tvSuperiorTel = tvSuperiorTel;
    }

}
