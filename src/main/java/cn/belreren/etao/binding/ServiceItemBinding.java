/*
 * Binds a service row to a ServiceBean. It fills the name, number and phone texts from string
 * resources using the bean's serviceName, serviceCode and serviceMobile. setService, or
 * setVariable with id 5, stores the bean, sets bit 0x1 and schedules a pass; invalidateAll sets
 * 0x2. executeBindings rebuilds all three texts whenever either bit is set. The photo view is
 * looked up but never bound, and no observer is registered, so edits inside the same bean appear
 * only after another setService or invalidateAll.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.ServiceBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceItemBinding extends ServiceItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the photo is found by id, in slot 4. Slots 1 to 3 are the number, name and phone texts
     * found by layout tag, and slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.photo_iv, 4);
    }

    private long dirtyFlags = -1L;

    public ServiceItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ServiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the name view and slot 1 to the number view, following the base
        // constructor's parameter order rather than slot order.
        super(bindingComponent, root, 0, (CircleImageView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        // The tags of the root and the three tag-found texts are cleared once mapping is done.
        rootLayout.setTag(null);
        serviceNameView.setTag(null);
        serviceNumberView.setTag(null);
        servicePhoneView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setService(ServiceBean service) {
        this.service = service;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same id, 5, that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ServiceBean service = this.service;
        java.lang.String serviceNameViewAndroidStringServiceNameServiceServiceName = null;
        java.lang.String serviceNumberViewAndroidStringServiceNumberServiceServiceCode = null;
        java.lang.String servicePhoneViewAndroidStringPhoneServiceServiceMobile = null;
        java.lang.String serviceServiceCode = null;
        java.lang.String serviceServiceName = null;
        java.lang.String serviceServiceMobile = null;

        // 0x3 covers both a new bean and full invalidation. With a null service, all three formats
        // run with null arguments and all three texts are still set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (service != null) {
                // read service.serviceCode
                serviceServiceCode = service.getServiceCode();
                // read service.serviceName
                serviceServiceName = service.getServiceName();
                // read service.serviceMobile
                serviceServiceMobile = service.getServiceMobile();
            }


            serviceNumberViewAndroidStringServiceNumberServiceServiceCode = String.format(serviceNumberView.getResources().getString(R.string.service_number), serviceServiceCode);
            serviceNameViewAndroidStringServiceNameServiceServiceName = String.format(serviceNameView.getResources().getString(R.string.service_name), serviceServiceName);
            servicePhoneViewAndroidStringPhoneServiceServiceMobile = String.format(servicePhoneView.getResources().getString(R.string.phone), serviceServiceMobile);
        }
        // Writes the texts only when they were rebuilt in the block above, using the same mask.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.serviceNameView, serviceNameViewAndroidStringServiceNameServiceServiceName);
            TextViewBindingAdapter.setText(this.serviceNumberView, serviceNumberViewAndroidStringServiceNumberServiceServiceCode);
            TextViewBindingAdapter.setText(this.servicePhoneView, servicePhoneViewAndroidStringPhoneServiceServiceMobile);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so invalidation rewrites every text.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setService((ServiceBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
