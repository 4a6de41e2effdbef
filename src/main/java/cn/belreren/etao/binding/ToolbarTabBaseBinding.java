/*
 * Abstract binding base for a toolbar layout with a search box, two tab items in a TabLayout, a
 * bottom container, a title and a status line. It exposes each view as a final public field set
 * once in the constructor and passes the first three arguments to ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ToolbarTabBaseBinding extends ViewDataBinding {
    public final EditText searchInput;
    public final RelativeLayout searchContainer;
    public final Toolbar toolbar;
    public final TabItem tabItemFirst;
    public final TabItem tabItemSecond;
    public final TabLayout tabLayout;
    public final RelativeLayout bottomContainer;
    public final TextView titleText;
    public final View statusLine;

    /**
     * Subclasses must pass the views in exactly this order. The two TabItem parameters and the two
     * RelativeLayout parameters share types, so swapping either pair would still compile but bind
     * the wrong views.
     */
    protected ToolbarTabBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText searchInput
        , RelativeLayout searchContainer
        , Toolbar toolbar
        , TabItem tabItemFirst
        , TabItem tabItemSecond
        , TabLayout tabLayout
        , RelativeLayout bottomContainer
        , TextView titleText
        , View statusLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.searchContainer = searchContainer;
        this.toolbar = toolbar;
        this.tabItemFirst = tabItemFirst;
        this.tabItemSecond = tabItemSecond;
        this.tabLayout = tabLayout;
        this.bottomContainer = bottomContainer;
        this.titleText = titleText;
        this.statusLine = statusLine;
    }

}
