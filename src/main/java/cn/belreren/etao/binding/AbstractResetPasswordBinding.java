/*
 * Holds the views of a password reset form as public final fields. There are two input boxes, each
 * with a delete icon, an eye icon and an underline view, plus a toolbar and a text view. A
 * subclass hands all of them in once through the constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractResetPasswordBinding extends ViewDataBinding {

    public final View confirPasswordLine;
    public final EditText etInputConfirmPassword;
    public final EditText etInputNewPassword;
    public final ImageView ivConfirmPasswordEyes;
    public final ImageView ivDeleteAgainPassword;
    public final ImageView ivDeleteNewPassword;
    public final ImageView ivNewPasswordEyes;
    public final View newPasswordLine;
    public final Toolbar tbResetPassword;
    public final TextView tvToLogin;

    /**
     * Parameter order differs from the field list and puts the confirm-password views before the
     * new-password ones; for example ivDeleteAgainPassword comes before ivDeleteNewPassword.
     * Subclasses must follow this signature exactly, since same-typed arguments placed in the
     * wrong slot still compile.
     */
    protected AbstractResetPasswordBinding(Object bindingComponent, View root, int localFieldCount,
                                           View confirPasswordLine, EditText etInputConfirmPassword,
                                           EditText etInputNewPassword, ImageView ivConfirmPasswordEyes,
                                           ImageView ivDeleteAgainPassword, ImageView ivDeleteNewPassword,
                                           ImageView ivNewPasswordEyes, View newPasswordLine,
                                           Toolbar tbResetPassword, TextView tvToLogin) {
        super(bindingComponent, root, localFieldCount);
        this.confirPasswordLine = confirPasswordLine;
        this.etInputConfirmPassword = etInputConfirmPassword;
        this.etInputNewPassword = etInputNewPassword;
        this.ivConfirmPasswordEyes = ivConfirmPasswordEyes;
        this.ivDeleteAgainPassword = ivDeleteAgainPassword;
        this.ivDeleteNewPassword = ivDeleteNewPassword;
        this.ivNewPasswordEyes = ivNewPasswordEyes;
        this.newPasswordLine = newPasswordLine;
        this.tbResetPassword = tbResetPassword;
        this.tvToLogin = tvToLogin;
    }
}
