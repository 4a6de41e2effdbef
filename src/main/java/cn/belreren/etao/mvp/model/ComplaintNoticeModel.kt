/*
 * Wraps the reason-list request of ComplaintService and hands each result to the DataView, tagged
 * with the caller's url, which is used only as that tag and not to build the request. Both public
 * request methods go through load, which differs only in whether subscribing first runs the
 * loading consumer on the main thread; results are observed on the main thread either way. The
 * status and type text lookups read the same fixed option lists that getOptions returns.
 */
package cn.belreren.etao.mvp.model

import android.content.Context
import cn.belreren.etao.api.complaint.ComplaintService
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.message.ComplaintNoticeBean
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.mvp.view.DataView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Pages of complaint notices ("/api/app/reason/all") and the filter options of the notice list:
 * tab 0 filters by handling state (moveType), tab 1 by complaint type (baseType); option 0 of each
 * is "all". A failed request delivers null to the [DataView].
 */
class ComplaintNoticeModel(private val context: Context,
                           private val loadingConsumer: DialogConsumer,
                           private val dataView: DataView) {

    companion object {
        const val URL_REASON_ALL = "/api/app/reason/all"

        private val STATUS_OPTIONS = listOf("全部状态", "处理中", "已解决", "未解决")
        /** Index = base type: 1 after-sale, 2 product complaint, 3 brand complaint. */
        private val TYPE_OPTIONS = listOf("全部类型", "售后", "商品投诉", "品牌投诉")
    }

    private val service: ComplaintService = RetrofitManager.getInstance().createService(ComplaintService::class.java)

    fun request(url: String, requestBean: ComplaintNoticeBean.RequestBean) {
        load(url, requestBean, false)
    }

    fun requestWithDialog(url: String, requestBean: ComplaintNoticeBean.RequestBean) {
        load(url, requestBean, true)
    }

    /**
     * A response whose code is not 200 and a thrown error both reach the view as null, so the view
     * sees a single shape for failure.
     */
    private fun load(url: String, requestBean: ComplaintNoticeBean.RequestBean, withDialog: Boolean) {
        var flowable = service.listReasons(requestBean)
        if (withDialog) {
            // The loading consumer runs on subscribe, and subscribeOn the main thread makes that
            // subscription, and so the consumer, run on the UI thread.
            flowable = flowable.doOnSubscribe(loadingConsumer).subscribeOn(AndroidSchedulers.mainThread())
        }
        flowable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<List<ComplaintNoticeBean.NoticeBean>>>(context, loadingConsumer) {
                    override fun onNext(t: RespMsg<List<ComplaintNoticeBean.NoticeBean>>) {
                        dataView.onDataLoaded(url, if (t.code == 200) t.data else null)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // super.onError runs first, so CustomObserver's own error handling happens
                        // before the view is told of the failure.
                        dataView.onDataLoaded(url, null)
                    }
                })
    }

    /**
     * getOrElse also covers negative indices: getStatusText(2) gives 已解决, while 7 or -1 falls back
     * to the all-states option.
     */
    fun getStatusText(moveType: Int): String = STATUS_OPTIONS.getOrElse(moveType) { STATUS_OPTIONS[0] }

    fun getTypeText(baseType: Int): String = TYPE_OPTIONS.getOrElse(baseType) { TYPE_OPTIONS[0] }

    /** Options of filter [tab] (0 state, 1 type); null for another tab. */
    fun getOptions(tab: Int): List<String>? {
        return when (tab) {
            0 -> STATUS_OPTIONS
            1 -> TYPE_OPTIONS
            else -> null
        }
    }
}
