/*
 * Implements all three TextWatcher callbacks as no-ops, so a listener needs to override only the
 * callbacks it actually uses.
 */
package cn.belreren.etao.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher whose callbacks do nothing; subclasses override only those they need.
 */
open class TextWatcherAdapter : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
