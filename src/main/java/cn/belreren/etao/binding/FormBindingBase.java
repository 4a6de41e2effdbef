/*
 * Holds references to two EditTexts, two plain divider views, a toolbar and three TextViews, all
 * public final and set once by a subclass constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class FormBindingBase extends ViewDataBinding {
    public final EditText firstInput;
    public final EditText secondInput;
    public final View firstDivider;
    public final View secondDivider;
    public final Toolbar toolbar;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * Each argument is stored in the field of the same position, so a subclass must pass its views
     * in exactly this order. localFieldCount goes straight to ViewDataBinding as the count of
     * observed fields.
     */
    protected FormBindingBase(Object bindingComponent, View root_, int localFieldCount, EditText firstInput, EditText secondInput, View firstDivider, View secondDivider, Toolbar toolbar, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        super(bindingComponent, root_, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.toolbar = toolbar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
}
