/*
 * Exposes the seven views of one layout as public final fields so screen code can use them without
 * looking each one up; a subclass locates the views and hands them to the protected constructor,
 * which stores each exactly once.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class AuthCodeIntoBinding extends ViewDataBinding {
    public final View authCodeIntoLine;
    public final EditText etInputAuthCodeInto;
    public final Toolbar toolbar;
    public final TextView tvAuthCodeInto;
    public final TextView tvAuthCodeNowInto;
    public final TextView tvGetCodeInto;
    public final TextView tvSmsAuthCodeTips;
    /**
     * Argument order after _localFieldCount must match the subclass's casts; if two arguments of
     * the same type were swapped, a field would point at the wrong view without any error.
     */
    protected AuthCodeIntoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View authCodeIntoLine
            , EditText etInputAuthCodeInto
            , Toolbar toolbar
            , TextView tvAuthCodeInto
            , TextView tvAuthCodeNowInto
            , TextView tvGetCodeInto
            , TextView tvSmsAuthCodeTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authCodeIntoLine = authCodeIntoLine;
        this.etInputAuthCodeInto = etInputAuthCodeInto;
        this.toolbar = toolbar;
        this.tvAuthCodeInto = tvAuthCodeInto;
        this.tvAuthCodeNowInto = tvAuthCodeNowInto;
        this.tvGetCodeInto = tvGetCodeInto;
        this.tvSmsAuthCodeTips = tvSmsAuthCodeTips;
    }
}
