/*
 * Keeps a layout's CustomViewPager, TabLayout and toolbar as public final fields, set once in the
 * constructor after ViewDataBinding gets the component, root and local field count; a subclass
 * supplies the views.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.belreren.etao.view.CustomViewPager;

public abstract class UserInfoBinding extends ViewDataBinding {
  public final CustomViewPager cvpUserInfo;
  public final TabLayout tlContainer;
  public final Toolbar toolbar;

  protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomViewPager cvpUserInfo, TabLayout tlContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvpUserInfo = cvpUserInfo;
    this.tlContainer = tlContainer;
    this.toolbar = toolbar;
  }
}
