/*
 * Holds the view references for a service-contact row: a circular photo, the root layout, and
 * three texts for the name, number and phone. It also holds the ServiceBean shown in that row.
 * Subclasses supply the views from the layout and implement setService to fill the protected
 * service field that their binding pass reads.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.bean.mine.ServiceBean;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ServiceItemBaseBinding extends ViewDataBinding {

    public final CircleImageView photoView;
    public final ConstraintLayout rootLayout;
    public final TextView serviceNameView;
    public final TextView serviceNumberView;
    public final TextView servicePhoneView;
    /**
     * Stays null until setService is called; subclass binding code has to handle that null case.
     */
    protected ServiceBean service;

    protected ServiceItemBaseBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView photoView, ConstraintLayout rootLayout, TextView serviceNameView, TextView serviceNumberView, TextView servicePhoneView) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
        this.rootLayout = rootLayout;
        this.serviceNameView = serviceNameView;
        this.serviceNumberView = serviceNumberView;
        this.servicePhoneView = servicePhoneView;
    }

    public abstract void setService(ServiceBean service);
}
