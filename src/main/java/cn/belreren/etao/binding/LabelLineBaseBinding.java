/*
 * Holds the separator line and label name views for subclasses. Both are stored once in the
 * constructor as public final fields.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class LabelLineBaseBinding extends ViewDataBinding {

    public final View mCutLine;
    public final TextView mLabelName;


    protected LabelLineBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   View cutLine,
                                   TextView labelName) {
        super(bindingComponent, root, localFieldCount);
        this.mCutLine = cutLine;
        this.mLabelName = labelName;
    }

}
