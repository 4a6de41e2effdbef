/*
 * Stores the one DashLineText view of a tip row for a subclass to map. Because no variable is
 * declared, callers set the tip text through tipsText.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import cn.belreren.etao.view.DashLineText;

/**
 * Binding of a dash-line tip row in the coupon list.
 */
public abstract class DashLineTipsBinding extends ViewDataBinding {

    public final DashLineText tipsText;

    protected DashLineTipsBinding(Object bindingComponent, View root, int localFieldCount,
            DashLineText tipsText) {
        super(bindingComponent, root, localFieldCount);
        this.tipsText = tipsText;
    }
}
