/*
 * Holds a layout's image view, WebView, toolbar and a text view as public final fields, which the
 * constructor fills once after setting up ViewDataBinding with the component, root and local field
 * count; a subclass passes in the views it found.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class WebViewBinding extends ViewDataBinding {
  public final ImageView ivImage;
  public final WebView wbWeb;
  public final Toolbar wbWebToolbar;
  public final TextView wbWebTitle;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, WebView wbWeb, Toolbar wbWebToolbar, TextView wbWebTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.wbWeb = wbWeb;
    this.wbWebToolbar = wbWebToolbar;
    this.wbWebTitle = wbWebTitle;
  }
}
