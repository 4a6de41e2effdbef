/*
 * Holds three views of one layout, a guideline, a toolbar and a text view, as public final fields
 * set once by the constructor, so callers reach them without a lookup; a subclass supplies the
 * views found in the inflated layout.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class GoSettingBinding extends ViewDataBinding {
  public final Guideline gl1;
  public final Toolbar toolbar;
  public final TextView tvGoSetting;

  protected GoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline gl1, Toolbar toolbar, TextView tvGoSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gl1 = gl1;
    this.toolbar = toolbar;
    this.tvGoSetting = tvGoSetting;
  }
}
