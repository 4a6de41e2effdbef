/*
 * Exposes fourteen views of one layout as public final fields: two ConstraintLayout containers,
 * two EditText inputs, two ImageViews, a RelativeLayout, a Toolbar and six TextViews. A subclass
 * finds the views and passes them to the protected constructor, which stores each field once.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class EtaoStoreBinding extends ViewDataBinding {
    public final ConstraintLayout clDomainContainer;
    public final ConstraintLayout clStoreContainer;
    public final EditText etEtaoName;
    public final EditText etaoStoreRemark;
    public final ImageView ivEtaoShop;
    /**
     * ImageView here; the subclass casts slot 8 to this type, so the view with id
     * iv_relate_shop_down in this layout must be an ImageView.
     */
    public final ImageView ivRelateShopDown;
    public final TextView modifyEtaoCommit;
    public final RelativeLayout rlRemark;
    public final Toolbar toolbar;
    public final TextView tilBindingShops;
    public final TextView tilRelateShop;
    /**
     * Taken from R.id.tv_bind_toolbar_title at slot 2, separate from the toolbar field itself.
     */
    public final TextView tvBindToolbarTitle;
    public final TextView tvEtaoName;
    public final TextView tvRemark;
    /**
     * Order matters beyond types: the six TextView arguments differ only in position, so any
     * reordering here must be mirrored in the subclass call.
     */
    protected EtaoStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clDomainContainer
            , ConstraintLayout clStoreContainer
            , EditText etEtaoName
            , EditText etaoStoreRemark
            , ImageView ivEtaoShop
            , ImageView ivRelateShopDown
            , TextView modifyEtaoCommit
            , RelativeLayout rlRemark
            , Toolbar toolbar
            , TextView tilBindingShops
            , TextView tilRelateShop
            , TextView tvBindToolbarTitle
            , TextView tvEtaoName
            , TextView tvRemark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDomainContainer = clDomainContainer;
        this.clStoreContainer = clStoreContainer;
        this.etEtaoName = etEtaoName;
        this.etaoStoreRemark = etaoStoreRemark;
        this.ivEtaoShop = ivEtaoShop;
        this.ivRelateShopDown = ivRelateShopDown;
        this.modifyEtaoCommit = modifyEtaoCommit;
        this.rlRemark = rlRemark;
        this.toolbar = toolbar;
        this.tilBindingShops = tilBindingShops;
        this.tilRelateShop = tilRelateShop;
        this.tvBindToolbarTitle = tvBindToolbarTitle;
        this.tvEtaoName = tvEtaoName;
        this.tvRemark = tvRemark;
    }
}
