/*
 * Keeps direct references to the views of the new-receiver-address screen: three text inputs,
 * their labels, three separator views, a toolbar, a title and a save text. The subclass inflates
 * the layout and passes every view to the constructor in parameter order, and the constructor only
 * stores them. No bound variable is declared, so there is no setter or getter.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Base of the binding of layout activity_new_receiver_address (bound by NewAddressBinding). It
 * holds the views that have ids or bound values.
 */
public abstract class NewAddressActivityBinding extends ViewDataBinding {

    /**
     * Only these three fields are EditText, so they are the views in this binding that accept
     * typed input. The other text views are declared as TextView.
     */
    public final EditText etNewAddress;
    public final EditText etNewAddressConsignee;
    public final EditText etNewAddressPhoneNum;
    public final View newAddressLine1;
    public final View newAddressLine2;
    public final View newAddressLine3;
    public final Toolbar tbAddressNewAddress;
    public final TextView tvNewAddress;
    public final TextView tvNewAddressCity;
    public final TextView tvNewAddressConsignee;
    public final TextView tvNewAddressPhoneNum;
    public final TextView tvNewAddressSave;
    public final TextView tvNewAddressTitle;

    /**
     * The 13 view parameters are matched by position after the three ViewDataBinding arguments.
     * Reordering them here without the same change in the subclass would store views in the wrong
     * fields, and passing two of the same type swapped would not be caught by the compiler.
     */
    protected NewAddressActivityBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etNewAddress,
            EditText etNewAddressConsignee,
            EditText etNewAddressPhoneNum,
            View newAddressLine1,
            View newAddressLine2,
            View newAddressLine3,
            Toolbar tbAddressNewAddress,
            TextView tvNewAddress,
            TextView tvNewAddressCity,
            TextView tvNewAddressConsignee,
            TextView tvNewAddressPhoneNum,
            TextView tvNewAddressSave,
            TextView tvNewAddressTitle) {
        super(bindingComponent, root, localFieldCount);
        this.etNewAddress = etNewAddress;
        this.etNewAddressConsignee = etNewAddressConsignee;
        this.etNewAddressPhoneNum = etNewAddressPhoneNum;
        this.newAddressLine1 = newAddressLine1;
        this.newAddressLine2 = newAddressLine2;
        this.newAddressLine3 = newAddressLine3;
        this.tbAddressNewAddress = tbAddressNewAddress;
        this.tvNewAddress = tvNewAddress;
        this.tvNewAddressCity = tvNewAddressCity;
        this.tvNewAddressConsignee = tvNewAddressConsignee;
        this.tvNewAddressPhoneNum = tvNewAddressPhoneNum;
        this.tvNewAddressSave = tvNewAddressSave;
        this.tvNewAddressTitle = tvNewAddressTitle;
    }
}
