/*
 * Binds one transaction record row. setRecord stores a TranscationRecord and marks bit 0x1,
 * invalidateAll marks bit 0x2, and executeBindings copies the record's name, date and money
 * strings into three TextViews. The record is not observed, so changes made inside it after
 * setRecord show only after another setRecord or invalidateAll.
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
import cn.belreren.etao.bean.mine.TranscationRecord;

public class TransactionRecordBinding extends TransactionRecordBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider, with id line, is looked up by id, into slot 4. The three text views
        // sit in slots 1 to 3 and the root in slot 0, five slots in all.
        sViewsWithIds.put(R.id.line, 4);
    }
    private final ConstraintLayout mRootView;
    private final TextView moneyText;

    public TransactionRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransactionRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        // moneyText is kept privately here rather than in the base, and it comes from slot 3.
        this.moneyText = (TextView) bindings[3];
        this.moneyText.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is routed to setRecord; any other id returns false with nothing stored.
        if (7 == variableId) {
            setRecord((TranscationRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(TranscationRecord Record) {
        this.record = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding of property 7, the same id setVariable accepts, and
        // then schedules the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TranscationRecord record = this.record;
        String recordMoney = null;
        String recordAddDate = null;
        String recordName = null;

        // 0x1: record changed, 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
                // A null record leaves all three strings null, and the setText calls below then
                // receive null.
                if (record != null) {
                    recordAddDate = record.getAddDate();
                    recordName = record.getName();
                    recordMoney = record.getMoney();
                }
        }
        // The writes use the same 0x3 mask as the reads, so a rebind triggered by either bit both
        // refreshes the values and sets all three texts.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.moneyText, recordMoney);
            TextViewBindingAdapter.setText(this.nameText, recordName);
            TextViewBindingAdapter.setText(this.dateText, recordAddDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
