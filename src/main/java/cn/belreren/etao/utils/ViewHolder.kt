/*
 * Wraps a dialog's root view so that callers can attach click listeners to its children by id. The
 * lookup goes through the wrapped view each time, and an id with no matching child is skipped
 * quietly rather than throwing.
 */
package cn.belreren.etao.utils

import android.support.annotation.IdRes
import android.view.View

/**
 * Holder of a dialog's root view ([convertView]) handed to the dialogs' bind callbacks.
 */
class ViewHolder(val convertView: View) {

    companion object {
        fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }

    /** Sets [listener] on the child view [viewId] of [convertView], if that view exists. */
    fun setOnClickListener(@IdRes viewId: Int, listener: View.OnClickListener) {
        // findViewById searches the whole subtree under convertView, not only its direct children.
        convertView.findViewById<View>(viewId)?.setOnClickListener(listener)
    }
}
