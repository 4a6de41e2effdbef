/*
 * Holds four final, public view references for the layout ModifyAddressBinding maps, stored once
 * by the constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ModifyAddressBindingBase extends ViewDataBinding {

    public final EditText userInput;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView saveButton;

    /**
     * userInput comes first, although ModifyAddressBinding takes it from slot 4, the last of its
     * slots.
     */
    protected ModifyAddressBindingBase(Object bindingComponent, View root,
            int localFieldCount, EditText userInput, Toolbar toolbar,
            TextView toolbarTitle, TextView saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.userInput = userInput;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.saveButton = saveButton;
    }
}
