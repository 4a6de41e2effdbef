/*
 * Loads one complaint's details and keeps the last good reply. From that reply it derives the
 * screen title, the handling step at a position and the joined product ids. A request runs on
 * Retrofit's io scheduler and reports on the main thread to the LoadView, keyed by the url the
 * caller passed. resolvePlateFrom maps a handling step and base type, plus the account role for
 * after-sale, to the plateFrom code a status update needs.
 */
package cn.belreren.etao.model.complaint

import android.content.Context
import cn.belreren.etao.R
import cn.belreren.etao.api.complaint.ComplaintService
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.complaint.ComplaintDetailsBean
import cn.belreren.etao.bean.complaint.ComplaintModifyStatusBean
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.model.callback.LoadView
import cn.belreren.etao.utils.role.RoleUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

/**
 * Details of one complaint ([load] / [reload] of "/api/app/reason/info") and the rules that turn a
 * handling step into the server's plateFrom code. Results go to the [LoadView] keyed by the path.
 */
class ComplaintDetailsModel(private val context: Context,
                            private val loadingConsumer: DialogConsumer,
                            private val loadView: LoadView) {

    companion object {
        const val URL_REASON_INFO = "/api/app/reason/info"

        /** Steps of [resolvePlateFrom]. */
        const val STEP_RESOLVED = 1
        const val STEP_UNRESOLVED = 2
        const val STEP_TO_VERIFY = 3
        const val STEP_TURN = 4
    }

    private val service: ComplaintService = RetrofitManager.getInstance().createService(ComplaintService::class.java)
    /**
     * Only a reply with code 200 replaces this, so a failed reload keeps the details shown before.
     */
    private var detail: ComplaintDetailsBean? = null

    fun getDetail(): ComplaintDetailsBean? = detail

    /** Loads the details of complaint [id] with the loading dialog (first entry). */
    fun load(url: String, id: String?) {
        request(url, id, true)
    }

    /** Loads the details again without the dialog (after a change). */
    fun reload(url: String, id: String?) {
        request(url, id, false)
    }

    private fun request(url: String, id: String?, withDialog: Boolean) {
        // Only id is sent to the server; url just keys the result for the LoadView.
        var flowable: Flowable<RespMsg<ComplaintDetailsBean>> = service.getReasonInfo(id)
        if (withDialog) {
            // doOnSubscribe runs on the main thread so the dialog can be shown. The network call
            // still subscribes on the io scheduler, which Retrofit's call adapter applied nearer
            // the source.
            flowable = flowable.doOnSubscribe(loadingConsumer).subscribeOn(AndroidSchedulers.mainThread())
        }
        val observer = object : CustomObserver<RespMsg<ComplaintDetailsBean>>(context, loadingConsumer) {
            override fun onNext(t: RespMsg<ComplaintDetailsBean>) {
                // Any other code still arrives through onNext and goes to onLoadFailed with the
                // server's code and message.
                if (t.code == 200) {
                    detail = t.data
                    loadView.onLoadSucceeded(url, t.data)
                } else {
                    loadView.onLoadFailed(url, t.code, t.message)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // HTTP errors report their status code, while network or parse errors report null,
                // as LoadView expects.
                loadView.onLoadFailed(url, if (e is HttpException) e.code() else null, e.message)
            }
        }
        flowable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /** Title of the screen: after-sale consultation for base type 1, complaint otherwise. */
    fun getTitle(baseType: Int?): String {
        // A null baseType also gives the complaint title.
        return context.getString(if (baseType == 1) R.string.sale_consult else R.string.complaint_consult)
    }

    /** The handling step shown at [moveTypeIdent], null outside the list. */
    fun getMoveTypeMap(moveTypeIdent: Int): ComplaintDetailsBean.MoveTypeMap? {
        // getOrNull turns a negative or too large index, and missing details, into null instead of
        // throwing.
        return detail?.moveTypeMaps?.getOrNull(moveTypeIdent)
    }

    /**
     * plateFrom code of a handling [step] for [baseType] (1 after-sale, 2 and 3 complaints):
     * resolved / unresolved (by the dealer for a parent account's after-sale, else by the city
     * manager), handed to the platform for verification, or handed on to the city manager.
     */
    fun resolvePlateFrom(step: Int, baseType: Int?): Int {
        // A null baseType counts as a complaint.
        val isSale = baseType == 1
        // Any other step is returned unchanged; for example, 5 stays 5.
        return when (step) {
            // Example: step 1 with base type 2 gives PLATE_FROM_ROLE_TO_CITY_COMPLAINT_RESOLVED
            // whatever the role, because the role is checked only for after-sale.
            STEP_RESOLVED -> when {
                isSale && RoleUtils.isParent(context) -> ComplaintModifyStatusBean.PLATE_FROM_ROLE_TO_DEALER_RESOLVED
                isSale -> ComplaintModifyStatusBean.PLATE_FROM_ROLE_TO_CITY_SALE_RESOLVED
                else -> ComplaintModifyStatusBean.PLATE_FROM_ROLE_TO_CITY_COMPLAINT_RESOLVED
            }
            STEP_UNRESOLVED -> when {
                isSale && RoleUtils.isParent(context) -> ComplaintModifyStatusBean.PLATE_FROM_ROLE_TO_DEALER_UNRESOLVED
                isSale -> ComplaintModifyStatusBean.PLATE_FROM_ROLE_TO_CITY_SALE_UNRESOLVED
                else -> ComplaintModifyStatusBean.PLATE_FROM_ROLE_TO_CITY_COMPLAINT_UNRESOLVED
            }
            STEP_TO_VERIFY -> if (isSale) ComplaintModifyStatusBean.PLATE_FROM_TO_VERIFY_SALE else ComplaintModifyStatusBean.PLATE_FROM_TO_VERIFY_COMPLAINT
            STEP_TURN -> ComplaintModifyStatusBean.PLATE_FROM_TO_TURN
            else -> step
        }
    }

    /** Order line ids of the complaint's products, comma-separated; null when there is none. */
    fun getOrderDetailId(): String? {
        // Null details or a null product list end here with null, and products without an order
        // line id are skipped.
        val ids = detail?.complaintModular?.product?.mapNotNull { it.orderdetailId } ?: return null
        // Example: ids "11" and "12" give "11,12", and no ids give null rather than "".
        return if (ids.isEmpty()) null else ids.joinToString(",")
    }
}
