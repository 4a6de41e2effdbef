/*
 * Holds final, public references to the address list layout's views, set once by the constructor
 * from views its subclass has already looked up and cast.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class AddressListBindingBase extends ViewDataBinding {

    public final Button newAddressButton;
    public final FloatingActionButton showWindowButton;
    public final RecyclerView addressList;
    public final Toolbar toolbar;
    public final TextView addressText;

    /**
     * The view arguments arrive in this fixed order, which a subclass must match slot by slot;
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected AddressListBindingBase(Object bindingComponent, View root,
            int localFieldCount, Button newAddressButton,
            FloatingActionButton showWindowButton, RecyclerView addressList,
            Toolbar toolbar, TextView addressText) {
        super(bindingComponent, root, localFieldCount);
        this.newAddressButton = newAddressButton;
        this.showWindowButton = showWindowButton;
        this.addressList = addressList;
        this.toolbar = toolbar;
        this.addressText = addressText;
    }
}
