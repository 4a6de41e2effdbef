/*
 * Holds the five views of the classify screen as final public fields. Subclasses resolve the views
 * from the layout and set them once in the constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ClassifyBaseBinding extends ViewDataBinding {
    
    public final TextView rbClassifySearch;
    
    public final TextView rbCombination;
    
    public final LinearLayout classifyGroup;
    
    public final Toolbar classifyToolbar;
    
    public final ViewPager vpClassifyContainer;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
     * tracks. The caller must already have resolved and cast the views.
     */
    protected ClassifyBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView rbClassifySearch, TextView rbCombination, LinearLayout classifyGroup, Toolbar classifyToolbar, ViewPager vpClassifyContainer) {
        super(bindingComponent, root, localFieldCount);
        this.rbClassifySearch = rbClassifySearch;
        this.rbCombination = rbCombination;
        this.classifyGroup = classifyGroup;
        this.classifyToolbar = classifyToolbar;
        this.vpClassifyContainer = vpClassifyContainer;
    }
}
