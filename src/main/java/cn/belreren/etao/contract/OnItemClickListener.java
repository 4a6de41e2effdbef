/*
 * Click callback with the view, its position and untyped data.
 */
package cn.belreren.etao.contract;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view, int position, Object data);
}
