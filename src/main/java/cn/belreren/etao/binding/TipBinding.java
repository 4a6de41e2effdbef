/*
 * Holds the one text view of the list footer tip; the constructor stores it after passing the
 * binding component, root and field count to ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Binding of the footer tip of the find content list.
 */
public abstract class TipBinding extends ViewDataBinding {

    public final TextView tvTip;

    protected TipBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.tvTip = tvTip;
    }
}
