/*
 * Search entry screen that keeps typed keywords in SharedPreferences as a JSON string list and
 * shows them as tappable labels. onCreate sets the layout, opens the preferences, and loads and
 * renders history before the listeners are attached. The keyboard search action saves any
 * non-empty keyword, then opens FindSearchResultActivity with a "keyword" extra and finishes this
 * screen. Tapping a history label does the same without saving. initData is left empty, and all
 * setup happens in onCreate.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.utils.AppUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap

class FindSearchActivity : BaseActivity() {

    private var viewCache13: HashMap<Int, View>? = null

    // Looks views up by id once and keeps them for later calls
    fun findCachedView(viewId: Int): View? {
        if (viewCache13 == null) {
            viewCache13 = HashMap()
        }
        return viewCache13?.getOrPut(viewId, { findViewById<View>(viewId)!! })
    }

    /**
     * Assigned in onCreate before loadHistory runs; reading it earlier throws.
     */
    private lateinit var searchHistory: SharedPreferences

    private val historyKey = "find_history"

    /**
     * A set, so a repeated keyword is stored once; mutableSetOf keeps insertion order, so labels
     * appear in first-searched order.
     */
    private val history = mutableSetOf<String>()

    private val gson = Gson()

    /**
     * Subclassed so Gson can read the generic List<String> type at runtime.
     */
    private class StringListToken : TypeToken<List<String>>()
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_find_search)

        // Mode 0 is Context.MODE_PRIVATE.
        searchHistory = getSharedPreferences(StorageKeys.getSearchHistoryKey(), 0)

        loadHistory()

        (findCachedView(R.id.tv_cancel) as TextView).setOnClickListener { finish() }
        (findCachedView(R.id.edit_search) as EditText).setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (findCachedView(R.id.edit_search) as EditText).post {
                    // Posted so the keyboard is hidden after the current editor event finishes.
                    AppUtils.hideSoftInput(this@FindSearchActivity, findCachedView(R.id.edit_search) as EditText
                    )
                }
                val keyword = (findCachedView(R.id.edit_search) as EditText).text.toString()
                // An empty keyword skips saving, but the result screen below still opens with it.
                if (!TextUtils.isEmpty(keyword)) {
                    history.add(keyword)
                    // The whole set is rewritten as one JSON array, e.g. ["a","b"], under
                    // historyKey.
                    searchHistory.edit()
                            .putString(historyKey, gson.toJson(history))
                            .apply {
                                apply()
                                commit()
                            }
                }

                startActivity(Intent(getContext(), FindSearchResultActivity::class.java)
                        .putExtra("keyword", keyword))
                finish()

            }
            // Returning false leaves the action unconsumed for the default editor handling.
            false
        }

    }

    private fun loadHistory() {
        // The "" default means no history, and the empty check then skips parsing.
        val value = searchHistory.getString(historyKey, "")
        if (!TextUtils.isEmpty(value)) {
            history.addAll(gson.fromJson<List<String>>(value, StringListToken().type))
        }


        for (i in history) {

            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            // An 8dp right margin separates labels in the flex layout.
            params.setMargins(0, 0, AppUtils.dp2px(getContext(), 8f).toInt(), 0)

            val tv = TextView(getContext())
            tv.text = i
            (findCachedView(R.id.fl_history) as FlexboxLayout).addView(tv, params)

            tv.setOnClickListener(HistoryItemClickListener(i, this@FindSearchActivity))
        }
    }

    /**
     * Captures one keyword and the hosting activity so each label opens results for its own
     * keyword.
     */
    private class HistoryItemClickListener(private val keyword: String, private val activity: FindSearchActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.startActivity(Intent(activity.getContext(), FindSearchResultActivity::class.java)
                    .putExtra("keyword", keyword))
            activity.finish()
        }

    }
}
