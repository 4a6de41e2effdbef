/*
 * Binds the footer holder's loading text view by id from the inflated layout, and nulls it again
 * on unbind, following the ButterKnife Unbinder contract.
 */
package cn.belreren.etao.ui.adapter.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belreren.etao.R;

public class SearchPictureResultAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SearchPictureResultAdapter.FooterViewHolder target;

  public SearchPictureResultAdapter$FooterViewHolder_ViewBinding(SearchPictureResultAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tv_loading_text, "field 'tvLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPictureResultAdapter.FooterViewHolder target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoadingText = null;
  }
}
