/*
 * Shows a search screen with an input box and a list of up to ten recent search terms, and sends
 * the chosen term to the product filter screen. The history lives in memory in searchHistoryList,
 * which the adapter displays directly, so every change to the list is followed by a list refresh.
 * Each time the screen resumes, the list is reloaded from SharedPreferences as JSON, and each time
 * it pauses, the list is written back. Typing and pressing Enter, or tapping a history row, both
 * lead to openProductFilter, which closes this screen.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Intent
import android.content.SharedPreferences
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.AbstractSearchBinding
import cn.belreren.etao.contract.OnViewClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.home.HomeService
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity
import cn.belreren.etao.ui.adapter.home.SearchHistoryAdapter
import cn.belreren.etao.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Handles its own view clicks and the history adapter's per-row clicks through onViewClick.
 */
class SearchActivity : BaseActivity(), View.OnClickListener, OnViewClickListener{

    private lateinit var cancelOrSearch: TextView
    private lateinit var deleteIcon: ImageView   //清除输入内容的按钮

    private lateinit var inputSearch: EditText
    private lateinit var searchHistory: SharedPreferences    // 存储搜索历史、
    private lateinit var gson: Gson

    private lateinit var searchHistoryList: ArrayList<String>
    private lateinit var cleanButton: TextView
    private lateinit var searchAdapter: SearchHistoryAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchService: HomeService
    private lateinit var binding : AbstractSearchBinding
    /**
     * Read from the "isRebate" intent extra and is 0 when the extra is absent; only the value 1 is
     * forwarded to the filter screen.
     */
    private var rebate: Int = 0  //是否为返利进入搜索页面

    /**
     * Builds a new adapter around the current searchHistoryList and attaches it with a vertical
     * layout. It runs on every resume because loadSearchHistory replaces the list object, and the
     * old adapter would keep pointing at the previous list.
     */
    private fun initLoadingDialogs() {
//        初始化搜索历史的recycleview
        searchAdapter = SearchHistoryAdapter(searchHistoryList)
        searchAdapter.setOnViewClickListener(this)
        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = searchAdapter
    }

    /**
     * The map travels as one Serializable extra named "params", always holding "input" and holding
     * "isRebate" only for rebate mode. Finishing here means Back from the filter screen skips the
     * search page.
     */
    private fun openProductFilter(input: String) {
        val params = HashMap<String,Any>()
        if(rebate ==1){
            params["isRebate"] = rebate
        }
        params["input"] = input


        val filterIntent = Intent(getContext(), ProductFilterActivity::class.java)
        filterIntent.putExtra("params", params)
        startActivity(filterIntent)
        finish()  //搜索后finish
    }

    /**
     * Moves the term to the front, dropping any earlier copy, and keeps at most ten entries. For
     * example, with ten entries and a new term, the size becomes 11 and the loop removes index 10,
     * the oldest; if the term was already at index 2, it is removed there first, so the size stays
     * 10.
     */
    private fun recordSearchTerm(searchTerm: String) {
        if (!searchHistoryList.isEmpty()) {
            for (k in 0 until searchHistoryList.size) {
                if (searchTerm == searchHistoryList.get(k)) {   //检查最近的十条搜索中是否存在重复
                    searchHistoryList.removeAt(k) //提前在子元素中删除该元素，下面在添加该元素到本地，以优化顺序
                    break
                }
            }
        }else {
            // The first entry added to an empty history makes the clear button visible again.
            cleanButton.visibility = View.VISIBLE
        }
        searchHistoryList.add(0, searchTerm)
        if (searchHistoryList.size > 10) {   //只要十个元素
            for (k in searchHistoryList.size - 1 downTo 10) {  //需要删除的元素
                searchHistoryList.removeAt(k)
            }
        }
        searchAdapter.notifyDataSetChanged()//记录完成后，主动刷新搜索历史列表；
    }

    /**************************************************记录刚刚搜索的内容并存储*******************************************************************************/
    private fun saveSearchHistory() {
        // The list is stored as a JSON array string, so loadSearchHistory must parse it back with
        // the same Gson type.
        val editor = searchHistory.edit()
        val jsonList = gson.toJson(searchHistoryList)
        editor.putString(StorageKeys.getSearchDataKey(), jsonList).apply()
    }


    /*********************************************读取本地存储的搜索历史，将读取到的数据转化为一个List**********************************************/
    private fun loadSearchHistory() {
        //注意此时GSON得有值，不可为null
        val jsonString = searchHistory.getString(StorageKeys.getSearchDataKey(), "")

        // A missing key falls back to "" and gives a fresh empty list; otherwise the TypeToken
        // gives Gson the full generic type ArrayList<String>.
        if (TextUtils.isEmpty(jsonString)) searchHistoryList = ArrayList()
        else searchHistoryList = gson.fromJson(jsonString, object : TypeToken<ArrayList<String>>() {
        }.type)

    }

    override fun initViews() {
        gson = Gson()
        searchService = RetrofitManager.getInstance().createService(HomeService::class.java)
        searchHistory = getSharedPreferences(StorageKeys.getSearchHistoryKey(), MODE_PRIVATE)
        cancelOrSearch = findViewById(R.id.tv_search_cancel)!!
        deleteIcon = findViewById(R.id.iv_search_delete)!!
        inputSearch = findViewById(R.id.et_search)!!
        cleanButton = findViewById(R.id.tv_clean_search_history)!!
        recyclerView= findViewById(R.id.rl_search_history)!!
        cancelOrSearch.setOnClickListener(this)
        deleteIcon.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clean_search_history)!!.setOnClickListener(this)
        cleanButton.setOnClickListener(this)


        // Enter produces both a down and an up event; acting only on ACTION_DOWN runs the search
        // once per press. Returning false lets the default key handling continue.
        inputSearch.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {  //点击软键盘搜索
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        val searchTerm = inputSearch.text.toString().trim()
                        AppUtils.hideKeyboard(this@SearchActivity)//搜索后自动隐藏软键盘
                        // The term is recorded before leaving, and the finish in openProductFilter
                        // triggers onPause, which saves it.
                        recordSearchTerm(searchTerm)//每次点击搜索记录搜索的内容
                        openProductFilter(searchTerm)
                    }
                }
                return false
            }
        })
        inputSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The delete icon is shown only while the box holds at least one character.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val currentLength = s.length
                if (currentLength > 0) {
                    deleteIcon.visibility = View.VISIBLE
                } else {
                    deleteIcon.visibility = View.GONE
                }

            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_goods)
        // Read here so that openProductFilter can decide whether to add the rebate flag.
        rebate = intent.getIntExtra("isRebate",0)
    }

    override fun getEditTextIds(): IntArray? {
        return intArrayOf(R.id.et_search)
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_search_delete -> {
                inputSearch.setText("")
                deleteIcon.visibility = View.GONE
            }
            R.id.tv_search_cancel -> finish()
            R.id.tv_clean_search_history -> {      //清除搜索历史
                // Only the in-memory list is cleared; the stored copy becomes empty at the next
                // onPause.
                searchHistoryList.clear()    //清除本activity 的搜索记录list
                searchAdapter.notifyDataSetChanged() //主动刷新搜索历史列表；
            }
        }
    }

    override fun onViewClick(view: View, position: Int) {
        when (view.id) {
            R.id.iv_delete_search->{
                // The position comes from the adapter and indexes straight into searchHistoryList,
                // which it shares with the adapter.
                searchHistoryList.removeAt(position)
                if(searchHistoryList.size<1){
                    cleanButton.visibility= View.GONE
                }
            }
            else->{
                // Tapping elsewhere on a row searches that term again without moving it to the
                // front.
                val text = searchHistoryList.get(position)
                openProductFilter(text)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        saveSearchHistory()//onpause时存储搜索历史
    }

    override fun onResume() {
        super.onResume()
        loadSearchHistory()//生命周期返回时，每次重新加载本地搜索历史记录
        // Hides the clear button when the loaded history is empty.
        if(searchHistoryList.size<1){
            cleanButton.visibility= View.GONE
        }
        initLoadingDialogs()
    }


}
