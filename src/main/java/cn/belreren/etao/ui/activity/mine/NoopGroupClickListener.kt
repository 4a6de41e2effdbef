/*
 * Group click listener returning false, so ExpandableListView still expands or collapses tapped
 * groups.
 */
package cn.belreren.etao.ui.activity.mine

import android.view.View
import android.widget.ExpandableListView

internal object NoopGroupClickListener : ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        return false
    }
}
