/*
 * Shows a TransactionDetail's type, date, money, balance, remark and order code in six text views
 * of a layout bound through ActivityTransactionDetailBinding. setDetail, or setVariable with id
 * 25, stores the object and sets dirty bit 0x1; invalidateAll sets bit 0x2. Either bit makes the
 * next executeBindings read the six strings, swap null for an empty string and write them to the
 * views. Slots 1 to 6 of the mapped array are not taken from sViewsWithIds.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.TransactionDetail;

public class TransactionDetailBindingImpl extends ActivityTransactionDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The eight ids start at slot 7 because slots 1 to 6 hold views that mapBindings finds without
     * an id entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_amount_of_title, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.tv_balance_type, 10);
        sViewsWithIds.put(R.id.tv_date_label, 11);
        sViewsWithIds.put(R.id.tv_transcation_id_label, 12);
        sViewsWithIds.put(R.id.tv_remaining_amount_label, 13);
        sViewsWithIds.put(R.id.tv_remark_label, 14);
    }

    public TransactionDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Length 15 is the root, six views in slots 1 to 6 and eight id slots 7 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TransactionDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fourteen views are passed in the superclass parameter order, not slot order; any change
        // to either list must keep each cast on the slot of the right view.
        super(bindingComponent, root, 0
            , (View) bindings[9]
            , (Toolbar) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags of the six text views that executeBindings writes, just as for the root
        // above.
        this.tvType.setTag(null);
        this.tvDate.setTag(null);
        this.tvMoney.setTag(null);
        this.tvBalance.setTag(null);
        this.tvRemark.setTag(null);
        this.tvOrderCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and lies inside the 0x3 mask in executeBindings, so
                // all six texts are rewritten even when bit 0x1 is clear.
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

    /**
     * Only id 25 is taken, and it goes to setDetail through a cast that throws ClassCastException
     * for a value that is not a TransactionDetail; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setDetail((TransactionDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The view texts do not change here; executeBindings writes them once requestRebind has run
     * it. Passing null makes the next rebind set all six views to an empty string.
     */
    @Override
    public void setDetail(TransactionDetail transactionDetail) {
        this.transactionDetail = transactionDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners about id 25, the same id that setVariable accepts.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then reset under the lock, so a setDetail that lands during this pass sets
            // a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String transactionDetailAddDate = null;
        java.lang.String transactionDetailType = null;
        String transactionDetailRemark = null;
        String transactionDetailBalance = null;
        String transactionDetailMoney = null;
        // Reads the detail once into a local so that all six values come from the same object even
        // if setDetail runs meanwhile.
        cn.belreren.etao.bean.mine.TransactionDetail transactionDetail = this.transactionDetail;
        java.lang.String transactionDetailOrderCode = null;
        boolean transactionDetailMoneyJavaLangObjectNullTransactionDetailMoney = false;
        boolean transactionDetailOrderCodeJavaLangObjectNullTransactionDetailOrderCode = false;
        boolean transactionDetailBalanceJavaLangObjectNullTransactionDetailBalance = false;
        boolean tvDateTransactionDetailAddDateJavaLangObjectNullTransactionDetailAddDate = false;
        boolean tvRemarkTransactionDetailRemarkJavaLangObjectNullTransactionDetailRemark = false;
        boolean transactionDetailTypeJavaLangObjectNullTransactionDetailType = false;

        // Bits 0x1 (new detail) and 0x2 (invalidateAll) both lead here; with neither set, no
        // getter is called and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail no getter runs, every string stays null, and the null checks
                // below turn all six into empty strings.
                if (transactionDetail != null) {
                    // read transactionDetail.orderCode
                    transactionDetailOrderCode = transactionDetail.getOrderCode();
                    // read transactionDetail.addDate
                    transactionDetailAddDate = transactionDetail.getAddDate();
                    // read transactionDetail.balance
                    transactionDetailBalance = transactionDetail.getBalance();
                    // read transactionDetail.remark
                    transactionDetailRemark = transactionDetail.getRemark();
                    // read transactionDetail.money
                    transactionDetailMoney = transactionDetail.getMoney();
                    // read transactionDetail.type
                    transactionDetailType = transactionDetail.getType();
                }


                // read transactionDetail.orderCode == null
                transactionDetailOrderCodeJavaLangObjectNullTransactionDetailOrderCode = (transactionDetailOrderCode) == (null);
                // read transactionDetail.addDate == null
                tvDateTransactionDetailAddDateJavaLangObjectNullTransactionDetailAddDate = (transactionDetailAddDate) == (null);
                // read transactionDetail.balance == null
                transactionDetailBalanceJavaLangObjectNullTransactionDetailBalance = (transactionDetailBalance) == (null);
                // read transactionDetail.remark == null
                tvRemarkTransactionDetailRemarkJavaLangObjectNullTransactionDetailRemark = (transactionDetailRemark) == (null);
                // read transactionDetail.money == null
                transactionDetailMoneyJavaLangObjectNullTransactionDetailMoney = (transactionDetailMoney) == (null);
                // read transactionDetail.type == null
                transactionDetailTypeJavaLangObjectNullTransactionDetailType = (transactionDetailType) == (null);
            // Each null check also sets a branch bit in the local flags: a null orderCode adds
            // 0x200 and a non-null one 0x100, and likewise addDate 0x800/0x400, balance
            // 0x2000/0x1000, remark 0x8/0x4, money 0x20/0x10 and type 0x80/0x40. For a detail with
            // money "12.50" and remark null, the flags gain 0x10 and 0x8. Only the local copy
            // changes, not mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(transactionDetailOrderCodeJavaLangObjectNullTransactionDetailOrderCode) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(tvDateTransactionDetailAddDateJavaLangObjectNullTransactionDetailAddDate) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(transactionDetailBalanceJavaLangObjectNullTransactionDetailBalance) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(tvRemarkTransactionDetailRemarkJavaLangObjectNullTransactionDetailRemark) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(transactionDetailMoneyJavaLangObjectNullTransactionDetailMoney) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(transactionDetailTypeJavaLangObjectNullTransactionDetailType) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Null values become "" so setText always gets a string; an orderCode of null
                // becomes "", while "A1" passes through unchanged.
                if ((dirtyFlags & 0x3L) != 0) {
                    // read transactionDetail.orderCode == null? "" : transactionDetail.orderCode
                    transactionDetailOrderCode = ((transactionDetailOrderCodeJavaLangObjectNullTransactionDetailOrderCode) ? ("") : (transactionDetailOrderCode));
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // read transactionDetail.money == null? "" : transactionDetail.money
                    transactionDetailMoney = ((transactionDetailMoneyJavaLangObjectNullTransactionDetailMoney) ? ("") : (transactionDetailMoney));
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // read transactionDetail.type == null? "" : transactionDetail.type
                    transactionDetailType = ((transactionDetailTypeJavaLangObjectNullTransactionDetailType) ? ("") : (transactionDetailType));
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // read transactionDetail.addDate == null? "" : transactionDetail.addDate
                    transactionDetailAddDate = ((tvDateTransactionDetailAddDateJavaLangObjectNullTransactionDetailAddDate) ? ("") : (transactionDetailAddDate));
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // read transactionDetail.balance == null? "" : transactionDetail.balance
                    transactionDetailBalance = ((transactionDetailBalanceJavaLangObjectNullTransactionDetailBalance) ? ("") : (transactionDetailBalance));
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // read transactionDetail.remark == null? "" : transactionDetail.remark
                    transactionDetailRemark = ((tvRemarkTransactionDetailRemarkJavaLangObjectNullTransactionDetailRemark) ? ("") : (transactionDetailRemark));
                }
        }
        // Writes all six texts together whenever bit 0x1 or 0x2 was set; the adapter's setText
        // leaves a view alone when its text is already equal.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, transactionDetailType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, transactionDetailAddDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, transactionDetailMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, transactionDetailBalance);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, transactionDetailRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderCode, transactionDetailOrderCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
