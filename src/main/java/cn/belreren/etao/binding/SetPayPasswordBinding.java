/*
 * Holds a layout's views as public final fields: a PassWordEditText, three guidelines, a toolbar
 * and three text views. The constructor stores each one after the ViewDataBinding part is set up,
 * so the fields never change for the life of the binding. The views come from a subclass that
 * reads them out of the inflated layout.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.utils.PassWordEditText;

public abstract class SetPayPasswordBinding extends ViewDataBinding {
  public final PassWordEditText etPw;
  public final Guideline gl1;
  public final Guideline gl2;
  public final Guideline gl3;
  public final Toolbar toolbar;
  public final TextView tvComplete;
  public final TextView tvPwAtypism;
  public final TextView tvSetHit;

  protected SetPayPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PassWordEditText etPw, Guideline gl1, Guideline gl2, Guideline gl3, Toolbar toolbar,
      TextView tvComplete, TextView tvPwAtypism, TextView tvSetHit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPw = etPw;
    this.gl1 = gl1;
    this.gl2 = gl2;
    this.gl3 = gl3;
    this.toolbar = toolbar;
    this.tvComplete = tvComplete;
    this.tvPwAtypism = tvPwAtypism;
    this.tvSetHit = tvSetHit;
  }
}
