/*
 * Declares the views of a customer-service contact row and the item variable, for a concrete
 * subclass to fill in its constructor and bind through set. Callers read the views from the public
 * final fields and the bound item from getItem.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.bean.order.ContactSellBean;

/**
 * Binding of one customer-service contact of a seller: the name, three contact entries and the WeChat QR code.
 */
public abstract class ContactSellBinding extends ViewDataBinding {

    public final TextView firstContactView;
    public final ImageView qrCodeImage;
    public final TextView secondContactView;
    public final TextView thirdContactView;
    public final TextView tvServiceName;

    /**
     * Written only by implementations of set; null until then.
     */
    protected ContactSellBean.CservicesBean mItem;

    protected ContactSellBinding(Object bindingComponent, View root, int localFieldCount,
            TextView firstContactView,
            ImageView qrCodeImage,
            TextView secondContactView,
            TextView thirdContactView,
            TextView tvServiceName) {
        super(bindingComponent, root, localFieldCount);
        this.firstContactView = firstContactView;
        this.qrCodeImage = qrCodeImage;
        this.secondContactView = secondContactView;
        this.thirdContactView = thirdContactView;
        this.tvServiceName = tvServiceName;
    }

    /**
     * getItem returns whatever an implementation of this method stored in mItem.
     */
    public abstract void set(ContactSellBean.CservicesBean item);

    public ContactSellBean.CservicesBean getItem() {
        return mItem;
    }
}
