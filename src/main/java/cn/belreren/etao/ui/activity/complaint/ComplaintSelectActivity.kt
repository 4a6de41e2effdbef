/*
 * Collects and sends an after-sale or complaint request for one order. The user picks a base type,
 * a sale type and a reason, products, an address, explanatory text, a phone number and pictures. A
 * new request starts from a Serializable ComplaintTypeBean; editing an existing one starts from a
 * JSON-serialized modular and a status bean. ComplaintSelectModel holds the form state and sends
 * the requests, and the activity copies that state into its views. Results come back through the
 * LoadView callbacks, keyed by endpoint path: "/api/app/reasonType" fills the form,
 * "/api/app/reason/add" submits it, and "/api/app/reason/updateMoveType" follows only when editing
 * before the screen hands over to ComplaintDetailsActivity.
 */
package cn.belreren.etao.ui.activity.complaint

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.bean.complaint.ComplaintAddressBean
import cn.belreren.etao.bean.complaint.ComplaintDetailsBean
import cn.belreren.etao.bean.complaint.ComplaintImageBean
import cn.belreren.etao.bean.complaint.ComplaintModifyStatusBean
import cn.belreren.etao.bean.complaint.ComplaintProductBean
import cn.belreren.etao.bean.complaint.ComplaintSubmitBean
import cn.belreren.etao.bean.complaint.ComplaintTypeBean
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.model.GalleryModel
import cn.belreren.etao.model.complaint.ComplaintSelectModel
import cn.belreren.etao.model.callback.LoadView
import cn.belreren.etao.view.ToastHelper
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.dialog.LoadingDialog
import cn.belreren.etao.view.dialog.complaint.ComplaintTextDialog
import cn.belreren.etao.view.dialog.complaint.ComplaintTypeDialog
import cn.belreren.etao.view.preview.ImagePreviewHelper
import cn.belreren.etao.ui.adapter.complaint.ComplaintImageAdapter
import cn.belreren.etao.ui.adapter.complaint.ComplaintProductAdapter
import cn.belreren.etao.utils.JsonUtils
import cn.belreren.etao.utils.PermissionUtils
import cn.belreren.etao.utils.ViewHolder
import cn.belreren.etao.utils.role.RoleUtils
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.display.DrawableUtils
import cn.belreren.etao.widget.textView.listener.EditTextTouchListener
import cn.finalteam.galleryfinal.utils.ILogger
import cn.finalteam.galleryfinal.model.PhotoInfo
import kotlinx.android.synthetic.main.activity_complaint_select.*

import java.io.File

/**
 * Implements LoadView so that selectModel, which is given this activity as its view, can report
 * each request's outcome to onLoadSucceeded or onLoadFailed along with the request path.
 */
class ComplaintSelectActivity : BaseActivity(), LoadView {

    private lateinit var productAdapter: ComplaintProductAdapter
    private lateinit var imageAdapter: ComplaintImageAdapter
    private lateinit var galleryModel: GalleryModel
    /**
     * For a new request this is the bean passed by startWithType; when editing, initData builds it
     * from selectedModular. It supplies the orderId for the reason-type request and the order data
     * on submit.
     */
    private var currentTypeBean: ComplaintTypeBean? = null
    private lateinit var selectModel: ComplaintSelectModel
    /**
     * Non-null means an existing complaint is being edited. It also makes back and handleBack ask
     * for confirmation, and it is set to null once the user confirms leaving so the next
     * handleBack goes through.
     */
    private var selectedModular: ComplaintDetailsBean.ComplaintModular? = null
    /**
     * When non-null, a successful add is followed by an updateMoveType request before the screen
     * finishes.
     */
    private var modifyStatusBean: ComplaintModifyStatusBean? = null
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Id returned by a successful add, later placed into the ComplaintModifyStatusBean handed to
     * the details screen; it stays null if no add has succeeded.
     */
    private var reasonId: String? = null
    private lateinit var typeDialog: ComplaintTypeDialog
    private lateinit var textDialog: ComplaintTextDialog
    private lateinit var tipsDialog: FriendshipTipsDialog
    /**
     * Base-type position chosen in the type dialog, held until the confirm dialog is answered.
     */
    private var typeChangePosition: Int = 0
    /**
     * Read by the tipsDialog listener, which is built only once; the current purpose (3 = switch
     * type, 4 = leave) must therefore live in a field rather than be captured from the first call.
     */
    private var confirmType: Int = 0
    private lateinit var photoDialog: ConvertDialog

    companion object {
        /**
         * Sends both beans as JSON strings, which initData parses back; does nothing when activity
         * is null.
         */
        fun startWithModular(activity: Activity?, requestCode: Int, modular: ComplaintDetailsBean.ComplaintModular?, bean: ComplaintModifyStatusBean?) {
            if (null != activity) {
                val intent = Intent(activity, ComplaintSelectActivity::class.java)
                intent.putExtra("key_selected_bean_str", JsonUtils.toJson(modular))
                intent.putExtra("key_modify_status_bean_str", JsonUtils.toJson(bean))
                activity.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Passes the type bean as a Serializable extra, which initData reads back with
         * getSerializableExtra.
         */
        fun startWithType(activity: Activity?, requestCode: Int, bean: ComplaintTypeBean?) {
            if (null != activity) {
                val intent = Intent(activity, ComplaintSelectActivity::class.java)
                intent.putExtra("key_bean", bean)
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)!!
    }

    override fun getEditTextIds(): IntArray {
        return intArrayOf(R.id.et_explain, R.id.ed_phone)
    }

    /**
     * Only sets the layout; the synthetic view properties used in initViews resolve against this
     * content view.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_complaint_select)
    }

    /**
     * Dismisses any loading dialog still showing when the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        hideLoadingDialog()
    }

    /**
     * Builds the view backgrounds and adapters first, then setupListeners (which needs
     * galleryModel and imageAdapter), then the private initData, which creates selectModel and
     * starts the first request.
     */
    override fun initViews() {
        super.initViews()
        val context = this

        galleryModel = GalleryModel(context)

        tv_submit.background = DrawableUtils.gradient(context, "#FE7902", "#FE521F", 5, GradientDrawable.Orientation.TL_BR)

        tv_product_all.background = DrawableUtils.solidWithStroke(context, "#FFFFFF", 15f, "#CCCCCC", 0.5f)

        ll_explain.background = DrawableUtils.solid(context, "#F9F9F9", 5)

        productAdapter = ComplaintProductAdapter(ArrayList())
        productAdapter.setEditable(false)
        rv_list_product.adapter = productAdapter

        // The column count of 4 passed here must match the GridLayoutManager span on the next
        // line, or cell sizing and grid layout disagree.
        imageAdapter = ComplaintImageAdapter(AppUtils.getScreenWidth(context), 4, ArrayList())
        rv_list_img.layoutManager = GridLayoutManager(context, 4)
        rv_list_img.adapter = imageAdapter

        // The phone row is shown only for the parent role; submitComplaint likewise validates the
        // fields, phone included, only for that role.
        val isNewRole = RoleUtils.isParent(this)
        ll_phone.visibility = if (isNewRole) View.VISIBLE else View.GONE

        setupListeners()

        initData()
    }

    private fun initData() {
        currentTypeBean = intent.getSerializableExtra("key_bean") as ComplaintTypeBean?
        val selectedModularStr = intent.getStringExtra("key_selected_bean_str")
        selectedModular = JsonUtils.fromJson(selectedModularStr, ComplaintDetailsBean.ComplaintModular::class.java)
        val modifyStatusBeanStr = intent.getStringExtra("key_modify_status_bean_str")
        modifyStatusBean = JsonUtils.fromJson(modifyStatusBeanStr, ComplaintModifyStatusBean::class.java)

        ILogger.d(ILogger.DEFAULT_TAG, "initData----currentComplaintTypeMainBean--->>$currentTypeBean")
        ILogger.d(ILogger.DEFAULT_TAG, "initData----selectedComplaintDataBean--->>$selectedModular")

        // Creating the model before updateImageData below is required, because that call reads
        // selectModel.
        selectModel = ComplaintSelectModel(this, loadingConsumer, this)

        // Resets the picture list to its initial state before any data is loaded.
        updateImageData(true, null)

        // With neither a type bean nor a modular there is no order to load for, so a toast is
        // shown and no request is made.
        if (null == currentTypeBean) {
            if (selectedModular == null) {
                showToast(getString(R.string.data_get_fail))
                return
            }
            // Editing an existing complaint: take the order from its details
            currentTypeBean = ComplaintTypeBean()
            currentTypeBean?.orderId = selectedModular?.complaintDetail?.orderId
            currentTypeBean?.orderCode = selectedModular?.orderCode
        }
        // Its success arrives in onLoadSucceeded and leads to onReasonTypesLoaded.
        requestReasonTypes()
    }

    private fun setupListeners() {
        et_explain.setOnTouchListener(EditTextTouchListener(et_explain))

        imageAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onClick(view: View, position: Int, data: Any?) {
                // Each grid cell carries its ComplaintImageBean as a view tag under
                // R.id.click_tag.
                val imageBean = view.getTag(R.id.click_tag) as ComplaintImageBean
                if (TextUtils.isEmpty(imageBean.localImageUrl) && TextUtils.isEmpty(imageBean.imgUrl)) {
                    // Empty slot: pick a new picture
                    showPhotoDialog()
                } else {
                    // Only slots that hold a remote or local picture go into the preview list, so
                    // empty slots are left out.
                    val list = selectModel.getImageList()
                    val previewList = ArrayList<ProductDetail.DetailImagesBean>()
                    for (item in list) {
                        if (!TextUtils.isEmpty(item.imgUrl) || !TextUtils.isEmpty(item.localImageUrl)) {
                            previewList.add(ProductDetail.DetailImagesBean(item.imgUrl, item.localImageUrl))
                        }
                    }
                    val rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_complaint_select, null)
                    ImagePreviewHelper.show(this@ComplaintSelectActivity, previewList, imageBean.position, rootView, false, true, object : ImagePreviewHelper.ImagePreviewListener {
                        // Writes the list returned by the preview back into the model, then
                        // redraws the grid from it.
                        override fun onImagesChanged(list: List<ProductDetail.DetailImagesBean>?) {
                            selectModel.setPreviewImages(list)
                            refreshImageList()
                        }
                    })
                }
            }
        }

        galleryModel.setGalleryListener(object : GalleryModel.GalleryListener {
            override fun onSuccess(code: Int, resultList: List<PhotoInfo>?) {
                if (null != resultList) {
                    // Only the first returned photo is used, and it is added only if its file
                    // exists on disk.
                    val localPath = resultList[0].photoPath
                    if (File(localPath).exists()) {
                        updateImageData(false, localPath)
                    } else {
                        ToastHelper.showImageAndText(R.drawable.warn_icon, "图片不存在")
                    }
                }
            }

            // Failures from the gallery or camera are ignored.
            override fun onFailure(code: Int, errMsg: String?) {}
        })
    }

    private fun requestReasonTypes() {
        selectModel.request("/api/app/reasonType", currentTypeBean?.orderId)
    }

    override fun onLoadFailed(loadType: Any, code: Int?, params: Any?) {
        when (loadType) {
            "/api/app/reason/add" -> {
                hideLoadingDialog()
                val index = params as String
                showToast(if (TextUtils.isEmpty(index)) "上传图片失败" else "第${index}张图片上传失败，可能是图片太大，或网络问题，请重新选择上传")
            }
            "/api/app/reason/updateMoveType" -> {
                finishWithResult()
            }
        }
    }

    private fun showLoadingDialog() {
        // Created lazily on first use and reused afterwards.
        if (!::loadingDialog.isInitialized) {
            loadingDialog = LoadingDialog()
        }
        loadingDialog.show(supportFragmentManager, loadingDialog.javaClass.name)
    }

    private fun hideLoadingDialog() {
        // The initialization check is needed because onPause can run before any submit has created
        // the dialog.
        if (::loadingDialog.isInitialized && loadingDialog.isShowing()) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Fills the form once the reason types arrive. Editing restores every saved choice from the
     * modular; a new request selects the base type matching currentTypeBean.
     */
    private fun onReasonTypesLoaded() {
        val typeList = selectModel.getBaseTypeList()
        // currentTypeBean is non-null here, because initData only requests reason types after
        // making sure of that.
        if (null == typeList || typeList.isEmpty()) {
            showToast(getString(R.string.data_get_fail))
            resetFormForType(reset = true, id = currentTypeBean!!.id)
            return
        }
        if (null != selectedModular) {
            // The model must receive the modular first, because the getters on the next lines read
            // the selections it restores.
            selectModel.setModular(selectedModular!!)
            updateTypeInfo(reset = false, bean = selectModel.getSelectedBaseType())
            updateTypeView(selectModel.getSaleType())
            updateReasonView(selectModel.getSaleReason())
            updateProductList(selectModel.getSelectedProducts())
            // The explanation is set after updateTypeInfo because resetFormForType clears
            // et_explain.
            et_explain.setText(selectedModular?.complaintDetail?.explainTob)
            ed_phone.setText(selectedModular?.complaintDetail?.phoneNumber)
            refreshImageList()
        } else {
            // The type id is used as a 1-based position: id 2 selects index 1 of the base-type
            // list.
            val index = currentTypeBean!!.id - 1
            updateTypeInfo(true, selectModel.getBaseTypeAt(index))
        }
        // Runs last, so the address shown is whatever the model holds after the type setup above.
        updateAddressView(selectModel.getAddress())
    }

    /**
     * The adapter's list is refilled from the model each time; the model's list is the source of
     * truth.
     */
    private fun refreshImageList() {
        val imageList = imageAdapter.items
        imageList.clear()
        imageList.addAll(selectModel.getImageList())
        imageAdapter.notifyDataSetChanged()
    }

    private fun changeSelectedProducts(list: List<String>?) {
        ILogger.d(ILogger.DEFAULT_TAG, "changSelectedProductData---->>${list?.toString()}")
        updateProductList(selectModel.getProductsByIds(list))
    }

    /**
     * For example, 3 products show the text and the "show all" button, with showAll false so the
     * adapter limits the list. With 2 products the button is hidden and showAll is true. With 0,
     * the text is null, which also clears the model's product selection.
     */
    private fun updateProductList(list: ArrayList<ComplaintProductBean>?) {
        val count = list?.size ?: 0
        ll_list_product.visibility = if (count > 0) View.VISIBLE else View.GONE
        var selectedNumber: String? = null
        if (count > 0) {
            selectedNumber = String.format(resources.getString(R.string.selected_product_number), count)
        }
        tv_product_all.visibility = if (count > 2) View.VISIBLE else View.GONE
        updateProductText(selectedNumber)
        val adapter = productAdapter
        adapter.items.clear()
        if (null != list && !list.isEmpty()) {
            adapter.items.addAll(list)
        }
        // Only up to two products are shown until "show all" is tapped
        adapter.setShowAll(adapter.itemCount <= 2)
        adapter.notifyDataSetChanged()
    }

    /**
     * An empty text means no products, so the model's product selection is cleared as well;
     * passing null is the way to reset it.
     */
    private fun updateProductText(text: String?) {
        if (TextUtils.isEmpty(text)) {
            selectModel.clearProducts()
        }
        tv_product.text = text
    }

    private fun updateAddressView(addressBean: ComplaintAddressBean?) {
        // A null address clears the model's address and its checked flags, and both address views
        // go blank.
        if (null == addressBean) {
            selectModel.setAddress(null)
            selectModel.clearAddressChecked()
        }
        // Receiver and phone share one line, separated by a tab.
        tv_personal.text = if (null == addressBean) null else "${addressBean.receiver}\t${addressBean.mobilePhone}"
        tv_address.text = addressBean?.address
    }

    // Type id 3 needs neither products nor an address
    private fun resetFormForType(reset: Boolean, id: Int) {
        // With reset true, the product, reason, type and picture selections are all cleared. The
        // explanation text is cleared either way, and id 1 takes the sale wording while every
        // other id takes the complaint wording.
        ll_list_product.visibility = View.GONE
        if (reset) {
            updateProductText(null)
            updateReasonView(null)
            updateTypeView(null)
            updateImageData(true, null)
        }
        ll_product.visibility = if (id == 3) View.GONE else View.VISIBLE
        ll_address.visibility = if (id == 3) View.GONE else View.VISIBLE
        tv_product_hint.setText(if (id == 1) R.string.sale_product else R.string.complaint_product)
        tv_product.setHint(if (id == 1) R.string.please_sale_product else R.string.please_complaint_product)
        tv_type_hint.setText(if (id == 1) R.string.sale_type else R.string.complaint_type)
        tv_reason_hint.setText(if (id == 1) R.string.sale_reason else R.string.complaint_reason)
        et_explain.setText(null)
        // For type 3 the address is cleared through updateAddressView(null).
        val addressBean = if (id == 3) null else selectModel.getAddressAt(-1)
        updateAddressView(addressBean)
    }

    private fun updateTypeInfo(reset: Boolean, bean: ComplaintTypeBean?) {
        // A null bean is treated as type id 1, so the form shows the sale layout.
        val id = if (null != bean) bean.id else 1
        resetFormForType(reset, id)
        tv_base_type.text = bean?.name
        toolbar_title.text = bean?.name
    }

    private fun updateImageData(reset: Boolean, path: String?) {
        ILogger.d(ILogger.DEFAULT_TAG, "updateImageDataView--->$path")
        // The model reports whether the list changed, and the grid is redrawn only then; reset
        // true with a null path clears the pictures.
        if (selectModel.updateImages(reset, path, null)) {
            refreshImageList()
        }
    }

    private fun updateReasonView(bean: ComplaintTypeBean?) {
        // An empty name clears the model's reason and the checked flags in option list 2.
        if (TextUtils.isEmpty(bean?.name)) {
            selectModel.setSaleReason(null)
            selectModel.clearChecked(selectModel.getOptionList(2))
        }
        tv_reason.text = bean?.name
    }

    private fun updateTypeView(bean: ComplaintTypeBean?) {
        // An empty name clears the model's sale type and the checked flags in option list 1.
        if (TextUtils.isEmpty(bean?.name)) {
            selectModel.setSaleType(null)
            selectModel.clearChecked(selectModel.getOptionList(1))
        }
        tv_type.text = bean?.name
    }

    /**
     * Option list 1 holds the sale types and list 2 the reasons. An empty list prompts for the
     * field above it: the base type for list 1, the sale type for list 2.
     */
    private fun showTextSelectDialog(type: Int, title: String?) {
        val list = selectModel.getOptionList(type)
        if (null == list || list.isEmpty()) {
            val hintView = if (type == 1) tv_base_type_hint else tv_type_hint
            showToast("请先选择${hintView.text}")
            return
        }
        // The dialog is built once and reused; later calls swap in the new type, title and
        // options.
        if (!::textDialog.isInitialized) {
            val data = ArrayList<ComplaintTypeBean>()
            data.addAll(list)
            textDialog = ComplaintTextDialog(type, title, data)
            textDialog.setListener(object : ComplaintTextDialog.ComplaintTextDialogListener {
                override fun onItemSelected(position: Int) {
                    // The type is read from the dialog when an item is picked, because the one
                    // listener serves both lists.
                    val selectType = textDialog.getDialogType()
                    if (selectType == 1) {
                        loadTypeOptions(selectType, position)
                    } else {
                        loadReasonOptions(selectType, position)
                    }
                }
            })
        } else {
            textDialog.setDialogType(type)
            textDialog.setTitle(title)
            textDialog.getDataList().clear()
            textDialog.getDataList().addAll(list)
        }
        textDialog.show(supportFragmentManager, textDialog.javaClass.name)
    }

    private fun loadReasonOptions(type: Int, position: Int) {
        updateReasonView(selectModel.selectSaleReason(type, position))
    }

    private fun loadTypeOptions(type: Int, position: Int) {
        updateTypeView(selectModel.selectSaleType(type, position))
        // A new sale type clears the reason, so a reason picked under the old type is not kept.
        updateReasonView(null)
    }

    private fun showPhotoDialog() {
        if (!::photoDialog.isInitialized) {
            val listener = object : DialogConvertListener() {
                // Binds nothing; the buttons in dialog_photo_layout are handled by the tv_photo,
                // tv_camera and tv_dialog_cancel branches of onClick.
                override fun bind(holer: ViewHolder, dialog: BaseDialog2) {
                }
            }

            photoDialog = ConvertDialog.newInstance()
                    .setDialogWidth(R.layout.dialog_photo_layout)
                    .setConvertListener(listener)
                    .setDimAmount(0.3f)
                    .setBottom(true) as ConvertDialog
        }

        photoDialog.show(supportFragmentManager, photoDialog.javaClass.name)
    }

    // Type 3 confirms switching the complaint type, anything else confirms leaving
    private fun showConfirmDialog(type: Int, position: Int) {
        if (type == 3) {
            typeChangePosition = position
        }
        confirmType = type

        if (!::tipsDialog.isInitialized) {
            val listener = object : OnItemClickListener {
                override fun onClick(view: View, postion: Int, data: Any?) {
                    // Position 1 is the confirm choice; any other position just closes the dialog.
                    if (postion == 1) {
                        if (confirmType == 3) {
                            val bean = selectModel.getBaseTypeAt(typeChangePosition)
                            // Switching the base type resets the whole form for the new type.
                            updateTypeInfo(true, bean)
                        } else {
                            // Clearing the modular first stops shouldInterceptExit from catching
                            // this handleBack call again.
                            selectedModular = null
                            handleBack()
                        }
                    }
                }
            }

            tipsDialog = FriendshipTipsDialog()
            tipsDialog.setOnClickListener3(listener)
        }

        val title = if (type == 3) resources.getString(R.string.chang_complaint_type) else "您确定要退出吗"
        tipsDialog.setRemark(title)
        tipsDialog.show(supportFragmentManager, tipsDialog.javaClass.name)
    }

    // While editing an existing complaint, leaving has to be confirmed first
    private fun shouldInterceptExit(): Boolean {
        // Returns true when the exit was held back for confirmation.
        val should = null != selectedModular
        if (should) {
            showConfirmDialog(4, -1)
        }
        return should
    }

    override fun handleBack() {
        if (shouldInterceptExit()) {
            return
        }
        super.handleBack()
    }

    override fun onBackPressed() {
        if (shouldInterceptExit()) {
            return
        }
        super.onBackPressed()
    }

    private fun submitComplaint() {
        val typeBean = selectModel.getSelectedBaseType()
        // A missing base type stops the submit for every role; the later checks apply only to the
        // parent role.
        val bean = ComplaintSubmitBean(typeBean?.id)
        if (null == bean.baseType) {
            showToast("请选择投诉类型")
            return
        }
        val isNewRole = RoleUtils.isParent(this)
        ILogger.d(ILogger.DEFAULT_TAG, "toSubmit----是否时代角色----->>$isNewRole")
        val saleType = selectModel.getSaleType()
        bean.postSaleType = saleType?.id
        val saleReason = selectModel.getSaleReason()
        bean.postSaleReason = saleReason?.id
        bean.orderDetailId = selectModel.getOrderDetailIds()
        bean.addressId = selectModel.getAddress()?.addressId
        val phone = ed_phone.text.toString()
        bean.phoneNumber = phone.trim()
        bean.orderId = currentTypeBean?.orderId
        bean.orderCode = currentTypeBean?.orderCode
        // The order id and code fall back to the edited complaint's values when the type bean has
        // none.
        if (TextUtils.isEmpty(bean.orderId)) {
            bean.orderId = selectedModular?.complaintDetail?.orderId
        }
        if (TextUtils.isEmpty(bean.orderCode)) {
            bean.orderCode = selectedModular?.orderCode
        }
        val explain = et_explain.text.toString()
        bean.explainTob = explain.trim()
        if (isNewRole) {
            if (null == bean.postSaleType) {
                showToast("请选择${tv_type_hint.text}")
                return
            } else if (null == bean.postSaleReason) {
                showToast("请选择${tv_reason_hint.text}")
                return
            } else if (TextUtils.isEmpty(bean.orderDetailId) && (null == bean.baseType || bean.baseType != 3)) {
                showToast("请选择${tv_product_hint.text}")
                return
            } else if (TextUtils.isEmpty(bean.explainTob) || !selectModel.hasImages()) {
                showToast("请选择${tv_explain.text}")
                return
            } else if (TextUtils.isEmpty(bean.addressId) && (null == bean.baseType || bean.baseType != 3)) {
                showToast("请选择地址信息")
                return
            } else if (TextUtils.isEmpty(bean.phoneNumber)) {
                showToast("请输入手机号码!")
                return
            } else if (11 != bean.phoneNumber!!.length) {
                showToast("请输入正确手机号码!")
                return
            }
        }
        // The loading dialog stays up until finishWithResult or the add failure hides it.
        showLoadingDialog()
        ILogger.d(ILogger.DEFAULT_TAG, "toSubmit----currentComplaintTypeMainBean--->>$currentTypeBean")
        ILogger.d(ILogger.DEFAULT_TAG, "toSubmit----selectedComplaintDataBean--->>$selectedModular")
        ILogger.d(ILogger.DEFAULT_TAG, "toSubmit----complaintSubmitBean--->>${bean.toString()}")
        selectModel.request("/api/app/reason/add", bean)
    }

    /**
     * Unknown paths return without action. Add succeeds straight to finishWithResult unless a
     * status bean requires updateMoveType first, and that request's success also finishes.
     */
    override fun onLoadSucceeded(loadType: Any, params: Any?) {
        when (loadType) {
            "/api/app/reasonType" -> {
                onReasonTypesLoaded()
                return
            }
            "/api/app/reason/add" -> {
                reasonId = params as String?
                if (null != modifyStatusBean) {
                    selectModel.request("/api/app/reason/updateMoveType", modifyStatusBean)
                    return
                }
            }
            "/api/app/reason/updateMoveType" -> { }
            else -> return
        }
        finishWithResult()
    }

    private fun finishWithResult() {
        hideLoadingDialog()
        // Returns RESULT_OK with an empty intent, then opens the details screen in mode 1 for the
        // new reason id.
        setResult(Activity.RESULT_OK, Intent())
        val typeBean = selectModel.getSelectedBaseType()
        val bean = ComplaintModifyStatusBean(reasonId, typeBean?.id)
        // The order data is taken from the model's selected base type, not from currentTypeBean.
        bean.orderId = selectModel.getSelectedBaseType()?.orderId
        bean.orderCode = selectModel.getSelectedBaseType()?.orderCode
        ComplaintDetailsActivity.launchWithMode(this, 1, bean)
        finish()
    }

    fun onClick(view: View) {
        var permissions: Array<String>? = null

        when (view.id) {
            R.id.ll_product_head_bnt -> {
                // Request codes 1 (products) and 2 (address) are the ones matched in
                // onActivityResult.
                val selectedList = selectModel.getProductList()
                val saleType = selectModel.getSelectedBaseType()
                val id = if (null != saleType) saleType.id else 1
                val title = resources.getString(if (id == 1) R.string.sale_product else R.string.complaint_product)
                ComplaintProductActivity.start(this, 1, title, selectedList)
            }
            R.id.ll_address_bnt -> {
                val complaintAddressBean = selectModel.getAddressData()
                ComplaintAddressActivity.start(this, 2, complaintAddressBean)
            }
            R.id.tv_product_all -> {
                // The button hides itself, and the adapter then shows every product.
                tv_product_all.visibility = View.GONE
                productAdapter.setShowAll(true)
                productAdapter.notifyDataSetChanged()
            }
            R.id.tv_submit -> {
                submitComplaint()
            }
            R.id.ll_type -> {
                val hintView = tv_type_hint
                showTextSelectDialog(1, hintView.text.toString())
            }
            R.id.ll_reason -> {
                val hintView = tv_reason_hint
                showTextSelectDialog(2, hintView.text.toString())
            }
            R.id.ll_base_type -> {
                showTypeSelectDialog()
            }
            R.id.tv_dialog_cancel -> {
                photoDialog.dismissDialog()
            }
            R.id.tv_photo -> {
                // Code 1001 means gallery and 1000 means camera. When the permissions are already
                // held, onPermissionGranted runs directly; otherwise they are requested through
                // PermissionUtils with that same code.
                permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (PermissionUtils.hasPermissions(this, *permissions)) {
                    onPermissionGranted(1001)
                } else {
                    PermissionUtils.requestPermissions(this, permissions, 1001)
                }
            }
            R.id.tv_camera -> {
                permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (PermissionUtils.hasPermissions(this, *permissions)) {
                    onPermissionGranted(1000)
                } else {
                    PermissionUtils.requestPermissions(this, permissions, 1000)
                }
            }
            else -> {
            }
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        super.onPermissionGranted(requestCode)
        when (requestCode) {
            1000 -> {
                // The camera or gallery result comes back through the GalleryModel listener set up
                // in setupListeners.
                galleryModel.openCamera(1000)
            }
            1001 -> {
                galleryModel.openGallery(1001)
            }
            else -> {
            }
        }
        // The photo dialog is closed once the camera or gallery has been opened.
        photoDialog.dismissDialog()
    }

    private fun showTypeSelectDialog() {
        // The dialog keeps the base-type list copied on first creation; later openings only reset
        // its highlighted choice.
        if (!::typeDialog.isInitialized) {
            val list = selectModel.getBaseTypeList()
            if (null == list || list.isEmpty()) {
                showToast(getString(R.string.data_get_fail))
                return
            }
            val data = ArrayList<ComplaintTypeBean>()
            data.addAll(list)
            typeDialog = ComplaintTypeDialog(data)
            typeDialog.setListener(object : ComplaintTypeDialog.ComplaintTypeListener {
                override fun onItemSelected(position: Int) {
                    // A pick is not applied directly but goes through the confirm dialog, because
                    // switching types resets the form.
                    showConfirmDialog(3, position)
                }
            })
        } else {
            typeDialog.resetSelection()
        }
        typeDialog.show(supportFragmentManager, typeDialog.javaClass.name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 ->
                    changeSelectedProducts(data?.getStringArrayListExtra("key_product_id_list"))
                2 -> {
                    // A missing intent or extra gives index -1, which is passed to getAddressAt.
                    val index = data?.getIntExtra("key_address_position", -1) ?: -1
                    updateAddressView(selectModel.getAddressAt(index))
                }
            }
        }
    }
}
