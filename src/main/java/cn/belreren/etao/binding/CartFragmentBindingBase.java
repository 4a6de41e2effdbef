/*
 * Holds public final references to seventeen views of the cart screen: the toolbar, list, content
 * containers, and the bottom bar's check-all, total price, closing, delete and collect controls.
 * The fields are declared both above and below the constructor. Java's final-field rule still
 * makes the constructor assign each one exactly once, right after ViewDataBinding's constructor
 * runs. Subclasses pass the views by position, so changing the parameter order means changing
 * every subclass's super call along with it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class CartFragmentBindingBase extends ViewDataBinding {

    public final android.widget.Button closeAccountButton;
    public final android.support.constraint.Guideline checkLine;

    public final android.support.constraint.ConstraintLayout purchaseContent;

    public final android.widget.Button purchaseToCollectButton;

    public final android.support.constraint.ConstraintLayout bottomBar;


    public final android.widget.FrameLayout showContent;

    public final android.widget.TextView checkAllText;

    public final android.widget.TextView editOrCompleteText;

    public final android.widget.TextView totalPriceText;

    /**
     * The order is positional and contains several same-typed runs: three Buttons, three
     * ConstraintLayouts, three TextViews and two RelativeLayouts. Swapping two of the same type
     * would still compile but would bind the wrong views.
     */
    protected CartFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
              , android.widget.Button deleteButton, android.widget.Button closeAccountButton, android.widget.CheckBox checkAllBox, android.support.constraint.Guideline checkLine, android.widget.ImageView vipRenewIcon, android.support.v7.widget.RecyclerView cartRecycler, android.support.constraint.ConstraintLayout cartRootLayout, android.support.constraint.ConstraintLayout purchaseContent, android.widget.Button purchaseToCollectButton, android.support.constraint.ConstraintLayout bottomBar, android.widget.RelativeLayout closeAccountLayout, android.widget.RelativeLayout deleteOrCollectLayout, android.widget.FrameLayout showContent, android.support.v7.widget.Toolbar cartToolbar, android.widget.TextView checkAllText, android.widget.TextView editOrCompleteText, android.widget.TextView totalPriceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.closeAccountButton = closeAccountButton;
        this.checkAllBox = checkAllBox;
        this.checkLine = checkLine;
        this.vipRenewIcon = vipRenewIcon;
        this.cartRecycler = cartRecycler;
        this.cartRootLayout = cartRootLayout;
        this.purchaseContent = purchaseContent;
        this.purchaseToCollectButton = purchaseToCollectButton;
        this.bottomBar = bottomBar;


        this.closeAccountLayout = closeAccountLayout;

        this.deleteOrCollectLayout = deleteOrCollectLayout;


        this.showContent = showContent;
        this.cartToolbar = cartToolbar;
        this.checkAllText = checkAllText;
        this.editOrCompleteText = editOrCompleteText;
        this.totalPriceText = totalPriceText;
    }

    public final android.widget.RelativeLayout closeAccountLayout;
    public final android.widget.RelativeLayout deleteOrCollectLayout;
    public final android.support.v7.widget.Toolbar cartToolbar;
    public final android.widget.Button deleteButton;
    public final android.widget.CheckBox checkAllBox;



    public final android.widget.ImageView vipRenewIcon;
    public final android.support.v7.widget.RecyclerView cartRecycler;

    /**
     * The layout root from slot 0; CartFragmentBinding clears its tag after construction.
     */
    public final android.support.constraint.ConstraintLayout cartRootLayout;
}
