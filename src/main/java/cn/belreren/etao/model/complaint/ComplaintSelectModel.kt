/*
 * Keeps the state of the complaint form. That state covers the order's options from one
 * reason-type load, the chain of base type, sale type and reason picked from them, the chosen
 * products and address, and the voucher picture list with its trailing add slot. request
 * dispatches on the path. Submitting and the plain upload both first push the pictures that have
 * only a local file, one after the other. Every reply reaches the LoadView on the main thread; the
 * loading dialog is shown from the main thread while the calls run on Retrofit's io scheduler.
 */
package cn.belreren.etao.model.complaint

import android.content.Context
import android.text.TextUtils
import cn.belreren.etao.api.complaint.ComplaintService
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.complaint.ComplaintAddressBean
import cn.belreren.etao.bean.complaint.ComplaintDetailsBean
import cn.belreren.etao.bean.complaint.ComplaintImageBean
import cn.belreren.etao.bean.complaint.ComplaintModifyStatusBean
import cn.belreren.etao.bean.complaint.ComplaintProductBean
import cn.belreren.etao.bean.complaint.ComplaintSelectBean
import cn.belreren.etao.bean.complaint.ComplaintSubmitBean
import cn.belreren.etao.bean.complaint.ComplaintTypeBean
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.model.callback.LoadView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * State and requests of the complaint form: the options of the order (base types, their sale types
 * and reasons, products, addresses) loaded by [request] with [URL_REASON_TYPE], what the user picked,
 * and the voucher pictures. Results go to the [LoadView] keyed by the request path.
 *
 * Option lists: type 1 holds the sale types of the selected base type, type 2 the reasons of the
 * selected sale type.
 */
class ComplaintSelectModel(private val context: Context,
                           private val loadingConsumer: DialogConsumer,
                           private val loadView: LoadView) {

    companion object {
        const val URL_REASON_TYPE = "/api/app/reasonType"
        const val URL_REASON_ADD = "/api/app/reason/add"
        const val URL_UPDATE_MOVE_TYPE = "/api/app/reason/updateMoveType"
        const val URL_IMAGE_UPLOAD = "/api/img/upload"

        /** Base type 3 (brand complaint) concerns no products and no address. */
        const val BASE_TYPE_NO_PRODUCT = 3
    }

    private val service: ComplaintService = RetrofitManager.getInstance().createService(ComplaintService::class.java)
    /**
     * Each successful reason-type load replaces this. Every list getter below reads through it and
     * returns null or empty until then.
     */
    private var selectBean: ComplaintSelectBean? = null
    /**
     * Selection chain: changing the base type clears the sale type and reason, and choosing a sale
     * type clears the reason.
     */
    private var selectedBaseType: ComplaintTypeBean? = null
    private var saleType: ComplaintTypeBean? = null
    private var saleReason: ComplaintTypeBean? = null
    /**
     * The chosen address can be the order's default address, which need not be an entry of the
     * address list.
     */
    private var address: ComplaintAddressBean? = null
    /** Voucher pictures followed by the empty "add" slot while fewer than the maximum are chosen. */
    private val images = ArrayList<ComplaintImageBean>()

    /** Picture upload failed; [index] is the one-based number of the picture. */
    private class ImageUploadException(val index: Int, cause: Throwable) : IOException(cause)

    // ---------------------------------------------------------------- requests

    /**
     * Starts the request of [url]: [URL_REASON_TYPE] with the order id, [URL_REASON_ADD] with a
     * [ComplaintSubmitBean] (pictures are uploaded first; data of success is the new complaint id),
     * [URL_UPDATE_MOVE_TYPE] with a [ComplaintModifyStatusBean].
     */
    fun request(url: String, param: Any?) {
        // param must match the path. URL_REASON_ADD needs a non-null ComplaintSubmitBean, or the
        // cast throws. An unknown path fails at once with a null code and message.
        when (url) {
            URL_REASON_TYPE -> requestReasonTypes(url, param as String?)
            URL_REASON_ADD -> addComplaint(url, param as ComplaintSubmitBean)
            URL_UPDATE_MOVE_TYPE -> updateMoveType(url, param as ComplaintModifyStatusBean?)
            else -> loadView.onLoadFailed(url, null, null)
        }
    }

    /**
     * Uploads the pictures not uploaded yet; success data is the comma-separated urls of all
     * pictures, failure msg the one-based number of the picture that failed ("" if unknown).
     */
    fun upload(url: String) {
        // Same chain as the other requests: the dialog starts on the main thread, the network
        // calls keep Retrofit's io scheduler, and results return on the main thread.
        uploadVouchers()
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<String>(context, loadingConsumer) {
                    override fun onNext(t: String) {
                        loadView.onLoadSucceeded(url, t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The message is the failed picture's number as text, so a failure not
                        // caused by a picture gives "".
                        loadView.onLoadFailed(url, errorCode(e), failedImageIndex(e))
                    }
                })
    }

    private fun requestReasonTypes(url: String, orderId: String?) {
        service.getReasonTypes(orderId)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<ComplaintSelectBean>>(context, loadingConsumer) {
                    override fun onNext(t: RespMsg<ComplaintSelectBean>) {
                        if (t.code == 200) {
                            selectBean = t.data
                            // The order's default address is preselected.
                            address = t.data?.addressMap
                            // Success carries no data; the screen reads the loaded options through
                            // the getters.
                            loadView.onLoadSucceeded(url, null)
                        } else {
                            loadView.onLoadFailed(url, t.code, t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadView.onLoadFailed(url, errorCode(e), e.message)
                    }
                })
    }

    private fun addComplaint(url: String, bean: ComplaintSubmitBean) {
        // The complaint is sent only after all pictures are uploaded. toList waits for every
        // upload, so one failed picture stops the submit before addReason.
        uploadVouchers()
                .flatMap { vouchers ->
                    bean.voucherImage = vouchers
                    // voucherImage is set just before the call, to the urls in the order of the
                    // picture list.
                    service.addReason(bean)
                }
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<String>>(context, loadingConsumer) {
                    override fun onNext(t: RespMsg<String>) {
                        if (t.code == 200) {
                            loadView.onLoadSucceeded(url, t.data)
                        } else {
                            // A rejected submit reports "" as its message, the same as a failure
                            // not caused by a picture.
                            loadView.onLoadFailed(url, t.code, "")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadView.onLoadFailed(url, errorCode(e), failedImageIndex(e))
                    }
                })
    }

    private fun updateMoveType(url: String, bean: ComplaintModifyStatusBean?) {
        // bean goes to the service as given, null included.
        service.updateMoveType(bean)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<Any>>(context, loadingConsumer) {
                    override fun onNext(t: RespMsg<Any>) {
                        if (t.code == 200) {
                            loadView.onLoadSucceeded(url, t.data)
                        } else {
                            loadView.onLoadFailed(url, t.code, t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadView.onLoadFailed(url, errorCode(e), e.message)
                    }
                })
    }

    /**
     * Uploads, one after the other, the pictures that have only a local file and emits the
     * comma-separated urls of all pictures in order ("" when there is none).
     */
    private fun uploadVouchers(): Flowable<String> {
        // Only entries with number 1 are pictures, so the add slot is never uploaded.
        val pictures = images.filter { it.number == 1 }
        // An empty list gives an empty range, so toList emits an empty list and the result is "".
        // concatMap keeps the order and starts each upload only after the previous one ends.
        // Example: with three pictures where only the second already has a url, two uploads run
        // and the result is "u1,u2,u3", with the second url reused.
        return Flowable.range(0, pictures.size)
                .concatMap { index ->
                    val picture = pictures[index]
                    val uploaded = picture.imgUrl
                    // A picture that already has a url is not uploaded again.
                    if (!TextUtils.isEmpty(uploaded)) {
                        Flowable.just(uploaded!!)
                    } else {
                        // doOnNext keeps the returned url on the bean, so a retry after a later
                        // failure skips this picture. Any error is rewrapped with the one-based
                        // index, so a failure of the third picture (index 2) reports 3.
                        uploadFile(picture.localImageUrl)
                                .doOnNext { picture.imgUrl = it }
                                .onErrorResumeNext { t: Throwable -> Flowable.error<String>(ImageUploadException(index + 1, t)) }
                    }
                }
                .toList()
                .toFlowable()
                .map { urls -> urls.joinToString(",") }
    }

    private fun uploadFile(path: String?): Flowable<String> {
        // isEmpty is checked first, so File is never built from a null path. A missing file fails
        // before any network call.
        if (TextUtils.isEmpty(path) || !File(path).isFile) {
            return Flowable.error(IOException("picture not found: $path"))
        }
        val file = File(path)
        val body = RequestBody.create(MediaType.parse("image/*"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        return service.uploadImage(part).map { resp ->
            val url = resp.data
            // A non-200 code, or a null or empty url, becomes an IOException carrying the server
            // message. uploadVouchers then turns it into an ImageUploadException.
            if (resp.code != 200 || url == null || url.isEmpty()) {
                throw IOException(resp.message ?: "upload failed")
            }
            url
        }
    }

    /**
     * Returns the HTTP status for an HttpException and null otherwise, matching LoadView's code
     * contract.
     */
    private fun errorCode(e: Throwable): Int? = if (e is HttpException) e.code() else null

    private fun failedImageIndex(e: Throwable): String = if (e is ImageUploadException) e.index.toString() else ""

    // ---------------------------------------------------------------- base type, sale type, reason

    fun getBaseTypeList(): List<ComplaintTypeBean>? = selectBean?.reason

    /** Selects and returns the base type at [index]; null (selection kept) when out of range. */
    fun getBaseTypeAt(index: Int): ComplaintTypeBean? {
        val list = getBaseTypeList() ?: return null
        // An out-of-range index returns null before selectBaseType runs, so the current base type,
        // sale type and reason all stay.
        if (index < 0 || index >= list.size) {
            return null
        }
        selectBaseType(list[index])
        return list[index]
    }

    fun getSelectedBaseType(): ComplaintTypeBean? = selectedBaseType

    private fun selectBaseType(bean: ComplaintTypeBean?) {
        // Marking is by identity, so exactly the given bean ends up marked; a null bean unmarks
        // all.
        getBaseTypeList()?.forEach { it.selected = it === bean }
        // Picking the base type that is already selected keeps its sale type and reason.
        if (selectedBaseType !== bean) {
            // Another base type offers other sale types and reasons.
            selectedBaseType = bean
            saleType = null
            saleReason = null
        }
    }

    /** Type 1: sale types of the selected base type; type 2: reasons of the selected sale type. */
    fun getOptionList(type: Int): List<ComplaintTypeBean>? {
        return when (type) {
            // Returns null when nothing is selected at the level above.
            1 -> selectedBaseType?.subMenu
            2 -> saleType?.subMenu
            else -> null
        }
    }

    fun clearChecked(list: List<ComplaintTypeBean>?) {
        list?.forEach { it.selected = false }
    }

    /** Selects the sale type at [position] of option list [type]; the reason is cleared. */
    fun selectSaleType(type: Int, position: Int): ComplaintTypeBean? {
        // An out-of-range position yields null, and the sale type is set to that null. The reason
        // is cleared even when the same sale type is picked again.
        val bean = checkOption(type, position)
        saleType = bean
        saleReason = null
        return bean
    }

    /** Selects the reason at [position] of option list [type]. */
    fun selectSaleReason(type: Int, position: Int): ComplaintTypeBean? {
        // An out-of-range position leaves the reason null.
        saleReason = checkOption(type, position)
        return saleReason
    }

    private fun checkOption(type: Int, position: Int): ComplaintTypeBean? {
        val list = getOptionList(type) ?: return null
        if (position < 0 || position >= list.size) {
            return null
        }
        // Exactly the item at position ends up marked, and the others are unmarked.
        list.forEachIndexed { i, bean -> bean.selected = i == position }
        return list[position]
    }

    fun getSaleType(): ComplaintTypeBean? = saleType

    /**
     * Sets the sale type without changing the marks or clearing the reason, unlike selectSaleType.
     */
    fun setSaleType(bean: ComplaintTypeBean?) {
        saleType = bean
    }

    fun getSaleReason(): ComplaintTypeBean? = saleReason

    fun setSaleReason(bean: ComplaintTypeBean?) {
        saleReason = bean
    }

    /** True when the selected base type concerns products and an address (all but base type 3). */
    fun needsAddress(): Boolean = selectedBaseType?.id != BASE_TYPE_NO_PRODUCT

    /**
     * Restores the picks of an existing complaint: base type, sale type, reason, products, address
     * and pictures. Call it after the options of the order are loaded.
     */
    fun setModular(modular: ComplaintDetailsBean.ComplaintModular?) {
        // Returns at once when modular or its complaint detail is null, leaving the form
        // unchanged.
        val detail = modular?.complaintDetail ?: return
        // The base type is chosen first because selectBaseType clears the sale type and reason
        // when it changes; those two are set right after. A base type missing from the options
        // leaves everything below it null.
        selectBaseType(getBaseTypeList()?.firstOrNull { it.id == detail.baseType })
        saleType = selectedBaseType?.subMenu?.firstOrNull { it.id == detail.postSaleType }
        // The marks are reset before the chosen entry is marked, because the saleType field is set
        // directly, without checkOption.
        clearChecked(getOptionList(1))
        saleType?.selected = true
        saleReason = saleType?.subMenu?.firstOrNull { it.id == detail.postSaleReason }
        clearChecked(getOptionList(2))
        saleReason?.selected = true
        // Marks exactly the products the complaint names; the returned copy is not needed here.
        getProductsByIds(modular.product?.mapNotNull { it.orderdetailId })
        val addressMap = modular.addressMap
        // The matching entry of the order's address list is preferred, so its mark can show.
        // Otherwise the complaint's own address is used, which can be null.
        address = getAddressData()?.firstOrNull { it.addressId == addressMap?.addressId } ?: addressMap
        getAddressData()?.forEach { it.selected = it === address }
        // buildImages makes url-only beans, which uploadVouchers later reuses without uploading.
        // setImages drops the slot that buildImages added and appends one again.
        setImages(buildImages(true, detail.voucherImage))
    }

    // ---------------------------------------------------------------- products

    private fun products(): List<ComplaintProductBean> = selectBean?.dsOrderDetails ?: emptyList()

    /** All products of the order, the chosen ones marked selected. */
    fun getProductList(): ArrayList<ComplaintProductBean> = ArrayList(products())

    fun getSelectedProducts(): ArrayList<ComplaintProductBean> = ArrayList(products().filter { it.selected })

    /** Chooses exactly the products whose order line id is in [ids]; returns the chosen ones. */
    fun getProductsByIds(ids: List<String>?): ArrayList<ComplaintProductBean> {
        // Null ids unmark every product. Example: ids ["7"] mark only the product whose
        // orderdetailId is "7".
        products().forEach { it.selected = ids != null && ids.contains(it.orderdetailId) }
        return getSelectedProducts()
    }

    fun clearProducts() {
        products().forEach { it.selected = false }
    }

    /** Order line ids of the chosen products, comma-separated; null when none is chosen. */
    fun getOrderDetailIds(): String? {
        // Example: chosen products with ids "7" and "9" give "7,9", and no chosen product gives
        // null.
        val ids = products().filter { it.selected }.mapNotNull { it.orderdetailId }
        return if (ids.isEmpty()) null else ids.joinToString(",")
    }

    // ---------------------------------------------------------------- address

    fun getAddressData(): List<ComplaintAddressBean>? = selectBean?.addressList

    fun getAddress(): ComplaintAddressBean? = address

    fun setAddress(bean: ComplaintAddressBean?) {
        address = bean
    }

    fun clearAddressChecked() {
        getAddressData()?.forEach { it.selected = false }
    }

    /**
     * Selects and returns the address at [index] of [getAddressData]; any other index (e.g. -1)
     * takes the order's default address.
     */
    fun getAddressAt(index: Int): ComplaintAddressBean? {
        val list = getAddressData()
        // Example: an index of -1, or any index when the list is missing, takes the order's
        // default address.
        val bean = if (list != null && index >= 0 && index < list.size) list[index] else selectBean?.addressMap
        // Marking is by addressId rather than identity, so the default address marks its list
        // entry when the ids match. A null bean unmarks all.
        list?.forEach { it.selected = bean != null && it.addressId == bean.addressId }
        address = bean
        return bean
    }

    // ---------------------------------------------------------------- pictures

    /** The live picture list shown in the grid, ending with the "add" slot while there is room. */
    fun getImageList(): ArrayList<ComplaintImageBean> = images

    /**
     * True only when a real picture is present; the add slot alone does not count.
     */
    fun hasImages(): Boolean = images.any { it.number == 1 }

    /**
     * Adds the picture [path] (local file) or [url] (uploaded); [reset] first empties the list.
     * Returns true when the list changed. A picture beyond the maximum is not added.
     */
    fun updateImages(reset: Boolean, path: String?, url: String?): Boolean {
        // reset alone counts as a change, even when nothing is added.
        var changed = reset
        if (reset) {
            images.clear()
        }
        // The slot is removed first, so the size check below counts pictures only.
        images.removeAll { it.number == 0 }
        if (!TextUtils.isEmpty(path) || !TextUtils.isEmpty(url)) {
            // Example: with one picture below the maximum, the new picture fills the list and
            // finishImages appends no slot. When the list is already full the picture is dropped,
            // and only reset can make the result true.
            if (images.size < ComplaintImageBean.UPLOAD_MAX_NUMBER) {
                images.add(ComplaintImageBean(path, url))
                changed = true
            }
        }
        // Re-adds the slot when there is room and renumbers every position.
        finishImages(images, true)
        return changed
    }

    /** Replaces the pictures by [list] (the "add" slot is appended when there is room). */
    fun setImages(list: List<ComplaintImageBean>?) {
        // Slot entries are filtered out, so a list that already carries one does not end up with
        // two. A null list gives an empty list with a fresh slot.
        val pictures = list?.filter { it.number == 1 } ?: emptyList()
        images.clear()
        images.addAll(pictures)
        finishImages(images, true)
    }

    /** Takes the pictures left after the preview (which may have removed some). */
    fun setPreviewImages(list: List<ProductDetail.DetailImagesBean>?) {
        // Each preview bean keeps both its local path and its url, so uploaded pictures are not
        // sent again.
        setImages(list?.map { ComplaintImageBean(it.localImageUrl, it.imgUrl) })
    }

    /**
     * Picture beans of the comma-separated urls [imgs]; [editable] appends the "add" slot while
     * there is room.
     */
    fun buildImages(editable: Boolean, imgs: String?): ArrayList<ComplaintImageBean> {
        val list = ArrayList<ComplaintImageBean>()
        // Pieces are trimmed and empty ones dropped, so "a, ,b" gives two pictures, a and b. A
        // null string gives no pictures.
        imgs?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach {
            list.add(ComplaintImageBean(null, it))
        }
        finishImages(list, editable)
        return list
    }

    private fun finishImages(list: ArrayList<ComplaintImageBean>, withAddSlot: Boolean) {
        // The slot is appended only when withAddSlot is set and the list is below the maximum.
        if (withAddSlot && list.size < ComplaintImageBean.UPLOAD_MAX_NUMBER) {
            list.add(ComplaintImageBean())
        }
        // Positions follow list order, and the slot, when present, takes the last one.
        list.forEachIndexed { i, bean -> bean.position = i }
    }
}
