/*
 * Holds sixteen final, public references to the login form's views, assigned once in the
 * constructor and never replaced, so callers can keep them for the binding's lifetime.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.view.MorphButton;

public abstract class LoginBindingBase extends ViewDataBinding {

    public final EditText passwordInput;
    public final EditText userNameInput;
    public final ImageView deleteAccountButton;
    public final ImageView deletePasswordButton;
    public final ImageView eyesButton;
    public final ImageView showRememberButton;
    public final LinearLayout userAgreementLayout;
    public final View login1Line;
    public final View login2Line;
    /**
     * Receives the RelativeLayout that LoginBinding maps from rl_contains_popupwindow.
     */
    public final RelativeLayout popupContainer;
    public final View secondLine;
    /**
     * Receives the view mapped from til_password, which LoginBinding casts to RelativeLayout.
     */
    public final RelativeLayout passwordLayout;
    public final TextView etaoIconText;
    public final TextView forgetPasswordText;
    public final TextView registerText;
    public final MorphButton toLoginButton;

    /**
     * Parameters run in this fixed order, which LoginBinding follows when casting its slots.
     * Several share a type (two EditTexts, four ImageViews, three Views, three TextViews), so a
     * swap compiles and silently binds the wrong widget.
     */
    protected LoginBindingBase(Object bindingComponent, View root,
            int localFieldCount, EditText passwordInput, EditText userNameInput,
            ImageView deleteAccountButton, ImageView deletePasswordButton,
            ImageView eyesButton, ImageView showRememberButton,
            LinearLayout userAgreementLayout, View login1Line, View login2Line,
            RelativeLayout popupContainer, View secondLine,
            RelativeLayout passwordLayout, TextView etaoIconText,
            TextView forgetPasswordText, TextView registerText,
            MorphButton toLoginButton) {
        // localFieldCount sizes the observable-field tracking in ViewDataBinding; LoginBinding
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.passwordInput = passwordInput;
        this.userNameInput = userNameInput;
        this.deleteAccountButton = deleteAccountButton;
        this.deletePasswordButton = deletePasswordButton;
        this.eyesButton = eyesButton;
        this.showRememberButton = showRememberButton;
        this.userAgreementLayout = userAgreementLayout;
        this.login1Line = login1Line;
        this.login2Line = login2Line;
        this.popupContainer = popupContainer;
        this.secondLine = secondLine;
        this.passwordLayout = passwordLayout;
        this.etaoIconText = etaoIconText;
        this.forgetPasswordText = forgetPasswordText;
        this.registerText = registerText;
        this.toLoginButton = toLoginButton;
    }
}
