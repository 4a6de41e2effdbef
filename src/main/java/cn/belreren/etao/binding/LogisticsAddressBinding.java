/*
 * Shows a LogisticsBean in an address row by writing a formatted company-name line into
 * tvLogisticsInfo and the phone number into mobilePhoneText. A caller sets the bean through
 * setVariable or setLogisticsBean. That stores it in the base-class field, raises dirty bit 0x1
 * and requests a rebind. executeBindings then snapshots and clears the flags, reads the bean,
 * formats the company name with a string resource, and pushes both texts to the views. Bit 0x2 is
 * raised only by invalidateAll, so either bit alone triggers a full refresh.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.LogisticsBean;

public class LogisticsAddressBinding extends LogisticsAddressBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 3 to 8. Slots 1 and 2 are left for the two text views that carry bound
        // expressions, and slot 0 is for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.address_line, 4);
        sViewsWithIds.put(R.id.xline, 5);
        sViewsWithIds.put(R.id.tv_set_default, 6);
        sViewsWithIds.put(R.id.tv_address_edit, 7);
        sViewsWithIds.put(R.id.tv_address_delete, 8);
    }

    /**
     * Starting at -1 sets both bit 0x1 and bit 0x2, so the first executeBindings refreshes both
     * texts.
     */
    private long mDirtyFlags = -1L;

    public LogisticsAddressBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // The array needs nine slots: root 0, the two bound text views 1 and 2, and the id views 3
        // to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LogisticsAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match LogisticsAddressBindingBase. Slot 0 is passed as the root layout
        // and slot 1 as tvLogisticsInfo.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (Guideline) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (View) bindings[5]
            );
        // These three views have their tags cleared; they are exactly the slots not listed in
        // sViewsWithIds.
        this.tvLogisticsInfo.setTag(null);
        this.mobilePhoneText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, which sits above the single variable bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one this binding accepts. Any other id returns false so a
        // caller can tell it was ignored.
        if (3 == variableId) {
            setLogisticsBean((LogisticsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogisticsBean(@Nullable LogisticsBean Logistics) {
        // The field is assigned before the flag is raised, so a rebind triggered by the flag sees
        // the new bean.
        this.logistics = Logistics;
        synchronized(this) {
            // It ORs the flag in rather than assigning it, so an invalidate-all bit already
            // pending (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 3 are notified with the same id that setVariable matches on.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A change arriving during the view updates
        // then raises a fresh bit and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String logisticsCompanyNameJavaLangStringLogisticsCompanyNameObjectCom1LogisticsCompanyNameJavaLangString = null;
        java.lang.String logisticsMobilePhone = null;
        // The bean is read once into a local, so a concurrent setLogisticsBean can't swap it
        // midway through this pass.
        cn.belreren.etao.bean.mine.LogisticsBean logistics = this.logistics;

        // Mask 0x3 covers both the bean bit and the invalidate-all bit. For example, after
        // setLogisticsBean flags hold 0x1, and 0x1 & 0x3 = 1, so the texts are recomputed. When
        // the bean is null, both reads stay null and the format call still runs with a null
        // argument.
        if ((dirtyFlags & 0x3L) != 0) {



                if (logistics != null) {
                    // read logistics.mobilePhone
                    logisticsMobilePhone = logistics.getMobilePhone();
                    // read logistics.companyName
                    logisticsCompanyNameJavaLangStringLogisticsCompanyNameObjectCom1LogisticsCompanyNameJavaLangString = logistics.getCompanyName();
                }
            // read String.format(tvLogisticsInfo.getResources().getString(R.string.logistics_company_name_content), logistics.companyName)
            logisticsCompanyNameJavaLangStringLogisticsCompanyNameObjectCom1LogisticsCompanyNameJavaLangString = (String.format(tvLogisticsInfo.getResources().getString(R.string.logistics_company_name_content), logisticsCompanyNameJavaLangStringLogisticsCompanyNameObjectCom1LogisticsCompanyNameJavaLangString));
        }
        // The same mask is checked again before the views are written, so the views are touched
        // only when a value was recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The long local first held the raw company name and now holds the formatted string.
            TextViewBindingAdapter.setText(this.tvLogisticsInfo, logisticsCompanyNameJavaLangStringLogisticsCompanyNameObjectCom1LogisticsCompanyNameJavaLangString);
            TextViewBindingAdapter.setText(this.mobilePhoneText, logisticsMobilePhone);
        }
    }
}
