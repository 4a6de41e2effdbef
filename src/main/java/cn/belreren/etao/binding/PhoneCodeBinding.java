/*
 * Holds ten views of a layout as public final fields that callers use directly instead of looking
 * views up: an edit field, three guidelines, a toolbar, four text views and a plain view. The
 * constructor passes the binding component, root and local field count to ViewDataBinding and then
 * stores each view; a subclass supplies them from the inflated layout.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class PhoneCodeBinding extends ViewDataBinding {
  public final EditText etCode;
  public final Guideline gl1;
  public final Guideline gl2;
  public final Guideline gl3;
  public final Toolbar toolbar;
  public final TextView tvCodeHit;
  public final TextView tvGetCode;
  public final TextView tvNet;
  public final TextView tvPhoneNumber;
  public final View view1;

  protected PhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, Guideline gl1, Guideline gl2, Guideline gl3, Toolbar toolbar,
      TextView tvCodeHit, TextView tvGetCode, TextView tvNet, TextView tvPhoneNumber, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.gl1 = gl1;
    this.gl2 = gl2;
    this.gl3 = gl3;
    this.toolbar = toolbar;
    this.tvCodeHit = tvCodeHit;
    this.tvGetCode = tvGetCode;
    this.tvNet = tvNet;
    this.tvPhoneNumber = tvPhoneNumber;
    this.view1 = view1;
  }
}
