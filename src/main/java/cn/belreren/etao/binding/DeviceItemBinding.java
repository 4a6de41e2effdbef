/*
 * Keeps the seven text views of a device row as final fields filled by a subclass. No variable is
 * declared, so the code holding the binding writes every text, including the action labels.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of one E-tao device row: name, store, mall, activation date, remark and the two actions.
 */
public abstract class DeviceItemBinding extends ViewDataBinding {

    public final TextView tvActivationDate;
    public final TextView tvAssociatedMall;
    public final TextView tvBelongsToStore;
    public final TextView tvDeviceAction;
    public final TextView tvDeviceRemark;
    public final TextView tvEtaoName;
    public final TextView tvModifyInfo;

    protected DeviceItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvActivationDate,
            TextView tvAssociatedMall,
            TextView tvBelongsToStore,
            TextView tvDeviceAction,
            TextView tvDeviceRemark,
            TextView tvEtaoName,
            TextView tvModifyInfo) {
        // The parameters are in alphabetical order of field name, not in the order of the
        // subclass's slots. Since all seven are TextView, a view passed in the wrong position
        // still compiles.
        super(bindingComponent, root, localFieldCount);
        this.tvActivationDate = tvActivationDate;
        this.tvAssociatedMall = tvAssociatedMall;
        this.tvBelongsToStore = tvBelongsToStore;
        this.tvDeviceAction = tvDeviceAction;
        this.tvDeviceRemark = tvDeviceRemark;
        this.tvEtaoName = tvEtaoName;
        this.tvModifyInfo = tvModifyInfo;
    }
}
