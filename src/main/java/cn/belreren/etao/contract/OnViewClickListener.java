/*
 * Click callback passing only the clicked view and its position.
 */
package cn.belreren.etao.contract;

import android.view.View;

public interface OnViewClickListener {
    void onViewClick(View view, int position);
}
