/*
 * Abstract binding base for a transaction record row that exposes a divider view, a name text and
 * a date text. It keeps the bound TranscationRecord in a protected field and leaves setRecord
 * abstract for subclasses.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.bean.mine.TranscationRecord;

public abstract class TransactionRecordBaseBinding extends ViewDataBinding {
    public final View divider;
    public final TextView nameText;
    public final TextView dateText;
    protected TranscationRecord record;

    protected TransactionRecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView nameText
        , TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.nameText = nameText;
        this.dateText = dateText;
    }
    public abstract void setRecord(TranscationRecord record);
}
