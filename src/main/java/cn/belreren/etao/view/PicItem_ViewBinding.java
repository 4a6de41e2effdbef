/*
 * Looks up the item's picture and close image views in the source view when constructed, assigns
 * them to the PicItem's fields, and sets both fields back to null on unbind.
 */
package cn.belreren.etao.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.belreren.etao.R;

public class PicItem_ViewBinding implements Unbinder {
  private PicItem target;

  public PicItem_ViewBinding(PicItem target, View source) {
    this.target = target;

    target.ivPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    PicItem target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivClose = null;
  }

}
