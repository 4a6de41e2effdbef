/*
 * Wires the six views of a picture-search result row onto the adapter's row holder by id, and
 * nulls them on unbind so the holder stops referencing the views. Each lookup is required, so a
 * layout missing any of these ids fails when the holder is built.
 */
package cn.belreren.etao.ui.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belreren.etao.R;

public class SearchPictureResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchPictureResultAdapter.ViewHolder target;

  public SearchPictureResultAdapter$ViewHolder_ViewBinding(SearchPictureResultAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or of the wrong
    // type.
    target.itemSearchPic = Utils.findRequiredViewAsType(source, R.id.iv_item_search_picture, "field 'itemSearchPic'", ImageView.class);
    target.itemSearchName = Utils.findRequiredViewAsType(source, R.id.tv_item_search_name, "field 'itemSearchName'", TextView.class);
    target.itemSearchNum = Utils.findRequiredViewAsType(source, R.id.tv_item_search_num, "field 'itemSearchNum'", TextView.class);
    target.itemSearchRP = Utils.findRequiredViewAsType(source, R.id.tv_item_search_rp, "field 'itemSearchRP'", TextView.class);
    target.itemSearchPP = Utils.findRequiredViewAsType(source, R.id.tv_item_search_pp, "field 'itemSearchPP'", TextView.class);
    target.tv_item_search_num_copy = Utils.findRequiredViewAsType(source, R.id.tv_item_search_num_copy, "field 'tv_item_search_num_copy'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPictureResultAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSearchPic = null;
    target.itemSearchName = null;
    target.itemSearchNum = null;
    target.itemSearchRP = null;
    target.itemSearchPP = null;
    target.tv_item_search_num_copy = null;
  }
}
