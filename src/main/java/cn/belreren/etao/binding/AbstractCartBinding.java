/*
 * Holds the views of a cart screen layout as public final fields, so subclasses and callers can
 * reach them without lookups by id. A concrete subclass finds each view and passes them all to the
 * constructor by position. This class only stores them and binds no data itself.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Every field is final and set once in the constructor, so a subclass must supply each view at
 * construction time and none can be swapped later.
 */
public abstract class AbstractCartBinding extends ViewDataBinding {

    public final Button btnCartDelete;
    public final Button btnClosing;
    public final CheckBox checkAll;
    public final Guideline checkLine;
    public final ImageView ivVipRenew;
    public final RecyclerView prlCart;
    public final ConstraintLayout purchaseContent;
    public final Button purchaseToCollect;
    public final ConstraintLayout rlBottom;
    public final RelativeLayout rlCloseAnAccount;
    public final RelativeLayout rlDeleteOrCollect;
    public final FrameLayout showContent;
    public final Toolbar tbCart;
    public final TextView tvCheckAll;
    public final TextView tvEditOrComplete;
    public final TextView tvTotalPrice;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are taken by position. Here rootLayout sits between prlCart and purchaseContent
     * rather than last as in the field list, so a subclass that passed views in field order would
     * store the wrong views in several fields.
     */
    protected AbstractCartBinding(Object bindingComponent, View root, int localFieldCount,
                                  Button btnCartDelete, Button btnClosing, CheckBox checkAll, Guideline checkLine,
                                  ImageView ivVipRenew, RecyclerView prlCart, ConstraintLayout rootLayout,
                                  ConstraintLayout purchaseContent, Button purchaseToCollect,
                                  ConstraintLayout rlBottom, RelativeLayout rlCloseAnAccount,
                                  RelativeLayout rlDeleteOrCollect, FrameLayout showContent, Toolbar tbCart,
                                  TextView tvCheckAll, TextView tvEditOrComplete, TextView tvTotalPrice) {
        // localFieldCount is handed to the data binding base class as the number of observable
        // fields it tracks for this layout.
        super(bindingComponent, root, localFieldCount);
        this.btnCartDelete = btnCartDelete;
        this.btnClosing = btnClosing;
        this.checkAll = checkAll;
        this.checkLine = checkLine;
        this.ivVipRenew = ivVipRenew;
        this.prlCart = prlCart;
        this.rootLayout = rootLayout;
        this.purchaseContent = purchaseContent;
        this.purchaseToCollect = purchaseToCollect;
        this.rlBottom = rlBottom;
        this.rlCloseAnAccount = rlCloseAnAccount;
        this.rlDeleteOrCollect = rlDeleteOrCollect;
        this.showContent = showContent;
        this.tbCart = tbCart;
        this.tvCheckAll = tvCheckAll;
        this.tvEditOrComplete = tvEditOrComplete;
        this.tvTotalPrice = tvTotalPrice;
    }
}
