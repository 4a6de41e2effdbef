/*
 * Exposes fourteen views of one layout as public final fields: two EditText inputs, two
 * ImageViews, two RelativeLayout containers, a plain View, a Toolbar and six TextViews. A subclass
 * finds the views and passes them through the protected constructor. That constructor assigns each
 * field once, so the references stay fixed for the life of the binding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AuthCodeLoginBinding extends ViewDataBinding {
    public final View authCodeLoginLine;
    public final EditText etAuthInputNum;
    public final EditText etInputAuthCode;
    public final ImageView ivDeleteAuthCode;
    public final ImageView ivDeleteNum;
    public final RelativeLayout rlInputAuthCodeContainer;
    public final RelativeLayout rlInputNumContainer;
    public final Toolbar toolbar;
    public final TextView tvAuthCodeNextStep;
    public final TextView tvGetAuthCode;
    public final TextView tvLinkedPhone;
    public final TextView tvLinkedPhoneNum;
    public final TextView tvServiceTel;
    public final TextView tvToolbarTitle;
    /**
     * The fourteen view arguments are stored in the order given. etAuthInputNum and
     * etInputAuthCode are both EditText, and the ImageView and RelativeLayout arguments also come
     * in same-typed pairs, so the compiler cannot catch a swap between them.
     */
    protected AuthCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View authCodeLoginLine
            , EditText etAuthInputNum
            , EditText etInputAuthCode
            , ImageView ivDeleteAuthCode
            , ImageView ivDeleteNum
            , RelativeLayout rlInputAuthCodeContainer
            , RelativeLayout rlInputNumContainer
            , Toolbar toolbar
            , TextView tvAuthCodeNextStep
            , TextView tvGetAuthCode
            , TextView tvLinkedPhone
            , TextView tvLinkedPhoneNum
            , TextView tvServiceTel
            , TextView tvToolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authCodeLoginLine = authCodeLoginLine;
        this.etAuthInputNum = etAuthInputNum;
        this.etInputAuthCode = etInputAuthCode;
        this.ivDeleteAuthCode = ivDeleteAuthCode;
        this.ivDeleteNum = ivDeleteNum;
        this.rlInputAuthCodeContainer = rlInputAuthCodeContainer;
        this.rlInputNumContainer = rlInputNumContainer;
        this.toolbar = toolbar;
        this.tvAuthCodeNextStep = tvAuthCodeNextStep;
        this.tvGetAuthCode = tvGetAuthCode;
        this.tvLinkedPhone = tvLinkedPhone;
        this.tvLinkedPhoneNum = tvLinkedPhoneNum;
        this.tvServiceTel = tvServiceTel;
        this.tvToolbarTitle = tvToolbarTitle;
    }
}
