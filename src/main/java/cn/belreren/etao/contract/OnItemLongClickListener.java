/*
 * Long-click callback; its boolean result is passed back to the caller.
 */
package cn.belreren.etao.contract;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onLongClick(View view, int position, Object data);
}
