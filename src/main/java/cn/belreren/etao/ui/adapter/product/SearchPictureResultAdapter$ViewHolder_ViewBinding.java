package cn.belreren.etao.ui.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belreren.etao.R;

/**
 * Assigns each result row view to its holder field by id; ids must exist in item_search_picture.
 */
public class SearchPictureResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchPictureResultAdapter.ViewHolder target;

  public SearchPictureResultAdapter$ViewHolder_ViewBinding(SearchPictureResultAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field so a missing view can be reported by name.
    target.itemSearchPic = Utils.a(source, R.id.iv_item_search_picture, "field 'itemSearchPic'", ImageView.class);
    target.itemSearchName = Utils.a(source, R.id.tv_item_search_name, "field 'itemSearchName'", TextView.class);
    target.itemSearchNum = Utils.a(source, R.id.tv_item_search_num, "field 'itemSearchNum'", TextView.class);
    target.itemSearchRP = Utils.a(source, R.id.tv_item_search_rp, "field 'itemSearchRP'", TextView.class);
    target.itemSearchPP = Utils.a(source, R.id.tv_item_search_pp, "field 'itemSearchPP'", TextView.class);
    target.tv_item_search_num_copy = Utils.a(source, R.id.tv_item_search_num_copy, "field 'tv_item_search_num_copy'", TextView.class);
  }
}
