/*
 * Shows the user's saved logistics entries in a list and lets them add, edit, delete or mark one
 * as default; when started with the isGetData extra set, it also returns a chosen entry to the
 * caller. Each onResume calls loadLogisticsList, which fetches the list and builds a new adapter
 * and layout manager, and the default and delete calls reload through the same method on success.
 * Row taps arrive in onClick(view, position, data), which maps the adapter position to a list
 * index and dispatches on the tapped view's id. A picked entry goes back as Gson JSON under
 * logisticsBean with result code 101.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.mine.LogisticsBean
import cn.belreren.etao.binding.AddressListBindingBase
import cn.belreren.etao.contract.ItemClickListener
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.LogisticsApi
import cn.belreren.etao.mine.AddressRepository
import cn.belreren.etao.ui.adapter.mine.LogisticsAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ToastUtils
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.NavigationPopup
import cn.belreren.etao.view.ToastHelper
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_logistics_manager.*

class LogisticsManagerActivity : BaseActivity(), View.OnClickListener, OnItemClickListener, ItemClickListener<Any> {

    private lateinit var binding: AddressListBindingBase

    // Holds the last fetched list, which the row handlers index into; loadLogisticsList assigns it
    // and the adapter from the same response, so the two stay in step.
    var logisticsBeanList: ArrayList<LogisticsBean>? = null

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var logisticsService: LogisticsApi

    private lateinit var logisticsAdapter: LogisticsAdapter

    // Starts at 0 and is set to 1 inside the decoration's getItemOffsets, that is, once the
    // decoration has measured a row; while it is 1, loadLogisticsList adds no further spacing
    // decoration on reload.
    private var decorationApplied: Int = 0//是否应用来间距

    private lateinit var tipsDialog: FriendshipTipsDialog

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_logistics_manager)
    }

    override fun onItemClick(view: Any?, position: Int) {
        if (position == AddressRepository.defaultCode) {
            ToastHelper.showTip("设置成功");
        }
    }

    override fun initViews() {
        logisticsService=RetrofitManager.getInstance().createService(LogisticsApi::class.java)

        recyclerview.isNestedScrollingEnabled = false
        recyclerview.setHasFixedSize(true)
        btn_new_shopping_address.setOnClickListener(this)
        fab_show_window.setOnClickListener(this)
    }

    override fun getToolbar(): Toolbar? {
        return toolbar
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_new_shopping_address -> startActivity(Intent(this,AddLogisticsInfoActivity::class.java))
            R.id.fab_show_window -> NavigationPopup(this).showAtView(v)

        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than once at start refetches the list each time the screen returns
        // to the foreground, for example after adding or editing an entry in
        // AddLogisticsInfoActivity.
        loadLogisticsList()
    }

    /**
     * 获取物流列表
     */
    private fun loadLogisticsList(){
        logisticsService.listLogistics()
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<LogisticsBean>>(this@LogisticsManagerActivity,baseConsumer) {
                    override fun onNext(list: ArrayList<LogisticsBean>) {
                        logisticsBeanList=list
                        // A new adapter and layout manager are created on every load rather than
                        // updating the old adapter's data.
                        logisticsAdapter= LogisticsAdapter(list)
                        logisticsAdapter.setClickListener(this@LogisticsManagerActivity)
                        layoutManager = LinearLayoutManager(getContext())
                        recyclerview.layoutManager = layoutManager
                        recyclerview.adapter = logisticsAdapter
                        if (decorationApplied==0){
                        recyclerview.addItemDecoration(object: RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                super.getItemOffsets(outRect, view, parent, state)
                                val spacing = AppUtils.dp2px(getContext(), 10f)
                                outRect.top = spacing
                                decorationApplied = 1
                                }
                            })
                        }
                        // The selectable header row is added only in pick mode and only if this
                        // adapter has none yet; tapping it returns a bean whose companyName is the
                        // seller-chooses text, under the same key and result code 101 as a picked
                        // row.
                        if (intent.getBooleanExtra("isGetData",false)&& logisticsAdapter.getHeadView()==null){
                            logisticsAdapter.setHeadLayoutId(R.layout.item_logistics_head)
                            logisticsAdapter.setHeadClickListener(object :View.OnClickListener{
                                override fun onClick(v: View?) {
                                    val bean=LogisticsBean()
                                    bean.companyName="由卖家选择配送物流"
                                    val logistics= Gson().toJson(bean)
                                    val data=Intent()
                                    data.putExtra("logisticsBean",logistics)
                                    setResult(101,data)
                                    finish()
                                }
                            })

                        }
                    }
                })
    }
    /**
     * 设置默认的物流
     */
    private fun setDefaultLogistics(logisticsId:String?){
        // On success the list is reloaded so the new default is shown; the id may be null and is
        // passed on as given.
        logisticsService.setDefaultLogistics(logisticsId)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String, Any>>(this@LogisticsManagerActivity,baseConsumer) {
                    override fun onNext(map: HashMap<String, Any>) {
                        ToastUtils.showToast("设为默认成功")
                        loadLogisticsList()
                    }
                })
    }
    /**
     * 删除物流信息
     */
    private fun deleteLogistics(logisticsId:String){
        // Runs only after the user confirms in the tips dialog, and reloads the list on success so
        // the deleted row disappears.
        logisticsService.deleteLogistics(logisticsId)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String, String>>(this@LogisticsManagerActivity,baseConsumer) {
                    override fun onNext(map: HashMap<String, String>) {
                        ToastUtils.showToast("删除成功")
                        loadLogisticsList()
                    }
                })
    }

    override fun onClick(view: View, position: Int, data: Any?) {
        // In pick mode the header row takes adapter position 0, so list entries sit one further
        // down: a tap at position 3 reads logisticsBeanList index 2.
        var newPosition=position
        if (intent.getBooleanExtra("isGetData",false)){
            newPosition=position-1
        }
        when(view.id){
            R.id.rootview->{
                if (intent.getBooleanExtra("isGetData",false)){
                    // Only in pick mode does a row tap do anything: the entry is serialized with
                    // Gson and handed back, then the screen finishes.
                    val address=Gson().toJson(logisticsBeanList?.get(newPosition))
                    val data=Intent()
                    data.putExtra("logisticsBean",address)
                    setResult(101,data)
                    finish()
                }
            }
            R.id.tv_address_edit->{
                // The entry itself is passed as an extra, so LogisticsBean must be Serializable or
                // Parcelable for putExtra to accept it.
                startActivity(Intent(this, AddLogisticsInfoActivity::class.java)
                        .putExtra("logistics", logisticsBeanList?.get(newPosition)))
            }
            //删除物流信息
            R.id.tv_address_delete->{
                tipsDialog=FriendshipTipsDialog()
                tipsDialog.setRemark(getString(R.string.actually_delete_logistics_info))
                tipsDialog.setOnClickListener3(object :OnItemClickListener{
                    override fun onClick(view: View, position: Int, data: Any?) {
                        // The dialog reports the confirm choice as position 1, and any other
                        // position leaves the entry in place; the id is read at that moment using
                        // the newPosition captured at the row tap.
                        if (position==1){
                            deleteLogistics(logisticsBeanList?.get(newPosition)?.logisticsId!!)
                        }
                    }
                })
                tipsDialog.show(supportFragmentManager, "LogisticsManagerActivity")
            }
            //设置默认
            R.id.tv_set_default->{
                setDefaultLogistics(logisticsBeanList?.get(newPosition)?.logisticsId)
            }
        }

    }
}
