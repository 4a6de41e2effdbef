/*
 * Lowers a quantity by one on each click and shows the new value in the text field, never going
 * below 1. The count lives in an IntRef, so any code holding the same IntRef sees the change.
 */
package cn.belreren.etao.ui.activity.product

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

internal class QuantityMinusListener(
        private val quantity: Ref.IntRef, private val quantityText: EditText) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (quantity.element > 1){
            --quantity.element
            quantityText.setText(quantity.element.toString())
        }
    }
}
