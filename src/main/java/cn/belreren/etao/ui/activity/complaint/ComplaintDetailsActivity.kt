/*
 * Shows one after-sale or complaint record and, when handling is allowed, lets the user edit and
 * resubmit it or move it to another state. The intent supplies a mode and a
 * ComplaintModifyStatusBean whose id drives the first load through ComplaintDetailsModel. Every
 * network result comes back to onLoadSucceeded or onLoadFailed and is routed by the path string it
 * was requested with. The info load binds either the read-only section or the editable form. The
 * reasonType load fills ComplaintSelectModel and unlocks the pickers, and an image upload chains
 * into the status update, which then triggers a reload. The shared modifyStatus bean is
 * overwritten by submitComplaint or submitMove just before each request, and child screens report
 * back through onActivityResult with request codes 1, 2 and 3.
 */
package cn.belreren.etao.ui.activity.complaint

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.bean.complaint.ComplaintAddressBean
import cn.belreren.etao.bean.complaint.ComplaintDetailsBean
import cn.belreren.etao.bean.complaint.ComplaintImageBean
import cn.belreren.etao.bean.complaint.ComplaintModifyStatusBean
import cn.belreren.etao.bean.complaint.ComplaintProductBean
import cn.belreren.etao.bean.complaint.ComplaintTypeBean
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.model.GalleryModel
import cn.belreren.etao.model.callback.LoadView
import cn.belreren.etao.model.complaint.ComplaintDetailsModel
import cn.belreren.etao.model.complaint.ComplaintSelectModel
import cn.belreren.etao.ui.adapter.complaint.ComplaintImageAdapter
import cn.belreren.etao.ui.adapter.complaint.ComplaintProductAdapter
import cn.belreren.etao.ui.adapter.complaint.ComplaintStatusAdapter
import cn.belreren.etao.ui.adapter.complaint.FeedbackInformationAdapter
import cn.belreren.etao.utils.PermissionUtils
import cn.belreren.etao.utils.role.RoleUtils
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ViewHolder
import cn.belreren.etao.utils.display.DrawableUtils
import cn.belreren.etao.view.ToastHelper
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.dialog.LoadingDialog
import cn.belreren.etao.view.dialog.complaint.ComplaintTextDialog
import cn.belreren.etao.view.preview.ImagePreviewHelper
import cn.belreren.etao.widget.textView.listener.EditTextTouchListener
import cn.finalteam.galleryfinal.model.PhotoInfo
import cn.finalteam.galleryfinal.utils.ILogger
import java.io.File

/**
 * Implements LoadView for both models it creates, so this activity is the single receiver of their
 * results, told apart only by the path string passed when each request was made.
 */
class ComplaintDetailsActivity : BaseActivity(), LoadView {

    private lateinit var complaintStatusAdapter: ComplaintStatusAdapter
    /**
     * One adapter instance is attached to both the default and the operation product lists, so its
     * items and its showAll flag apply to whichever section is visible.
     */
    private lateinit var complaintProductAdapter: ComplaintProductAdapter
    /**
     * Shared the same way as the product adapter: the default and operation image grids both show
     * this one item list.
     */
    private lateinit var complaintImageAdapter: ComplaintImageAdapter
    private lateinit var feedbackInformationAdapter: FeedbackInformationAdapter

    private lateinit var mGalleryModel: GalleryModel
    private lateinit var complaintDetailsModel: ComplaintDetailsModel
    private lateinit var complaintSelectModel: ComplaintSelectModel
    /**
     * Comes from the intent and may be null; its id selects the record to load, and
     * submitComplaint and submitMove create it if missing and overwrite its fields before sending
     * it.
     */
    private var modifyStatus: ComplaintModifyStatusBean? = null

    private var imageEditable: Boolean = false //图片是否可编辑
    /**
     * Set in bindReasonInfo when the editable form is bound and cleared when the reasonType
     * options arrive, so the product, address, type and reason pickers ignore taps until their
     * option data exists.
     */
    private var locked: Boolean = false //是否锁定
    /**
     * Set by bindDetail (false) and bindOperationModular (true); onLoadSucceeded reads it to
     * choose which section's product count and "all" views to fill.
     */
    private var operationMode: Boolean = false //是否是处理状态
    /**
     * Set by setVoucherImages; the image click listener passes it to the preview, so images can be
     * edited only when the editable form was bound.
     */
    private var imageOperation: Boolean = false //图片是否可操作

    private lateinit var mComplaintTextDialog: ComplaintTextDialog
    private lateinit var photoDialog: ConvertDialog
    private lateinit var mFriendshipTipsDialog: FriendshipTipsDialog
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Read from the intent in setupViews and defaults to 1; value 1 shows the read-only section
     * and value 2 the handling section, and it also selects the button table in
     * updateButtonStatus.
     */
    private var complaintMode = 1

    /**
     * Only inflates the layout; every findViewById in this class relies on this layout having been
     * set.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_complaint_details)
    }

    /**
     * Order matters here: the adapters and mGalleryModel are lateinit and must exist before
     * setupListeners attaches listeners to them, and setupViews runs last because it starts the
     * load whose results fill these adapters.
     */
    override fun initViews() {
        super.initViews()

        mGalleryModel = GalleryModel(this)

        val llStatus = findViewById<LinearLayout>(R.id.ll_status)!!
        llStatus.background = DrawableUtils.gradient(this, "#FE7902", "#FE521F", GradientDrawable.Orientation.TL_BR)

        val tvSubmit = findViewById<TextView>(R.id.tv_submit)!!
        tvSubmit.background = DrawableUtils.gradient(this, "#FE7902", "#FE521F", 5, GradientDrawable.Orientation.TL_BR)

        val tvResolved = findViewById<TextView>(R.id.tv_resolved)!!
        tvResolved.background = DrawableUtils.gradient(this, "#FE7902", "#FE521F", 2, GradientDrawable.Orientation.LEFT_RIGHT)

        val tvUnresolved = findViewById<TextView>(R.id.tv_unresolved)!!
        tvUnresolved.background = DrawableUtils.solidWithStroke(this, "#FFFFFF", 2f, "#CCCCCC", 0.5f)

        val tvProductAllDefault = findViewById<TextView>(R.id.tv_product_all_default)!!
        tvProductAllDefault.background = DrawableUtils.solidWithStroke(this, "#FFFFFF", 15f, "#CCCCCC", 0.5f)

        val tvProductAllOperation = findViewById<TextView>(R.id.tv_product_all_operation)!!
        tvProductAllOperation.background = DrawableUtils.solidWithStroke(this, "#FFFFFF", 15f, "#CCCCCC", 0.5f)

        val llStatusBg = findViewById<ConstraintLayout>(R.id.ll_status_bg)!!
        llStatusBg.background = DrawableUtils.solid(this, R.color.white, 5)

        val txtDetailsDefault = findViewById<TextView>(R.id.tv_complaint_text_details_default)!!
        txtDetailsDefault.background = DrawableUtils.solid(this, "#F9F9F9", 5)

        val llExplain = findViewById<LinearLayout>(R.id.ll_explain)!!
        llExplain.background = DrawableUtils.solid(this, "#F9F9F9", 5)

        val rvStatusList = findViewById<RecyclerView>(R.id.rv_status_list)!!
        rvStatusList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The status adapter gets the usable row width, e.g. a 1080 px wide screen at density 3
        // gives 1080 − 60 = 1020 px.
        complaintStatusAdapter = ComplaintStatusAdapter(AppUtils.getScreenWidth(this) - AppUtils.dp2px(this, 20f), -1, ArrayList())
        rvStatusList.adapter = complaintStatusAdapter

        complaintProductAdapter = ComplaintProductAdapter(ArrayList())
        // Products are display-only here, and the list starts collapsed; tapping either "all" view
        // in onClick sets showAll to true.
        complaintProductAdapter.setCheckable(false)
        complaintProductAdapter.setShowAll(false)

        val rvListProductDefault = findViewById<RecyclerView>(R.id.rv_list_product_default)!!
        rvListProductDefault.adapter = complaintProductAdapter
        val rvListProductOperation = findViewById<RecyclerView>(R.id.rv_list_product_operation)!!
        rvListProductOperation.adapter = complaintProductAdapter

        // Four columns, matching the two GridLayoutManagers below, with the full screen width
        // passed in.
        complaintImageAdapter = ComplaintImageAdapter(AppUtils.getScreenWidth(this), 4, ArrayList())
        val rvListImgDefault = findViewById<RecyclerView>(R.id.rv_list_img_default)!!
        rvListImgDefault.layoutManager = GridLayoutManager(this, 4)
        val rvListImgOperation = findViewById<RecyclerView>(R.id.rv_list_img_operation)!!
        rvListImgOperation.layoutManager = GridLayoutManager(this, 4)
        rvListImgDefault.adapter = complaintImageAdapter
        rvListImgOperation.adapter = complaintImageAdapter

        feedbackInformationAdapter = FeedbackInformationAdapter(ArrayList())
        feedbackInformationAdapter.setCheckable(false)
        val rvFeedback = findViewById<RecyclerView>(R.id.rv_feedback_list)!!
        rvFeedback.adapter = feedbackInformationAdapter

        setupListeners()
        setupViews()
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)!!
    }

    /**
     * Only RESULT_OK is handled. Code 1 comes from the product picker started in onClick, code 2
     * from the address picker, and code 3 from ComplaintSelectActivity started by submitMove,
     * which ends this screen as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // A null intent yields a null id list, which is handed to the model as is; the
                    // chosen products always go into the operation section's count and "all"
                    // views.
                    val idList = data?.getStringArrayListExtra("key_product_id_list")
                    val products = complaintSelectModel.getProductsByIds(idList)

                    val tvNumber = findViewById<TextView>(R.id.tv_product_operation_number)!!
                    val tvAll = findViewById<TextView>(R.id.tv_product_all_operation)!!
                    setProducts(products, tvNumber, tvAll)
                }
                2 -> {
                    // Missing data or a missing extra both become -1 before the model is asked for
                    // the address at that position.
                    val position = data?.getIntExtra("key_address_position", -1) ?:-1
                    val addressBean = complaintSelectModel.getAddressAt(position)
                    setAddress(addressBean)
                }
                3 -> {
                    // Forwards success to whoever launched this screen so it can refresh, then
                    // closes.
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
        }
    }

    private fun setupViews() {
        // Both models report to this activity and share the base loadingConsumer.
        complaintDetailsModel = ComplaintDetailsModel(this, loadingConsumer, this)
        complaintSelectModel = ComplaintSelectModel(this, loadingConsumer, this)
        complaintMode = intent.getIntExtra("key_complaint_mode", 1)
        modifyStatus = intent.getSerializableExtra("key_complaint_bean") as ComplaintModifyStatusBean?

        val tvTitle = findViewById<TextView>(R.id.toolbar_title)!!
        // The title depends on the baseType of the bean that was passed in, not on the loaded
        // record.
        tvTitle.text = complaintDetailsModel.getTitle(modifyStatus?.baseType)

        val llDetailsDefault = findViewById<LinearLayout>(R.id.ll_details_default)!!
        // Initial visibility only; bindReasonInfo sets both sections again once the record's
        // moveType is known.
        llDetailsDefault.visibility = if (complaintMode == 1) View.VISIBLE else View.GONE
        val llDetailsOperation = findViewById<LinearLayout>(R.id.ll_details_operation)!!
        llDetailsOperation.visibility = if (complaintMode == 2) View.VISIBLE else View.GONE

        // The first entry uses load(); onSubmitSuccess later goes through reload() instead.
        loadReasonInfo(true)//投诉状态接口
    }

    private fun setupListeners() {
        val etExplain = findViewById<EditText>(R.id.et_explain)!!
        val scrollView = findViewById<EditText>(R.id.et_explain)!!
        etExplain.setOnTouchListener(EditTextTouchListener(scrollView))

        val rvStatusList = findViewById<RecyclerView>(R.id.rv_status_list)!!
        // Only the outer edges get spacing. With 4 items and spacing 10, item 0 gets left 10, item
        // 3 gets right 10, and the middle items get 0. A single item is both first and last, so it
        // gets spacing on both sides. The item count is read at layout time, so it follows the
        // list refilled in bindReasonInfo.
        rvStatusList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val spacing = complaintStatusAdapter.getSpacing()

                // first item gets left spacing, last item gets right spacing
                outRect.left = if (position == 0) spacing else 0
                outRect.right = if (position != complaintStatusAdapter.itemCount - 1) 0 else spacing
            }
        })
        // The clicked bean comes from the view tag. A bean with a local or remote url opens the
        // preview of the whole image list at that bean's position, editable only in operation
        // mode. A bean with neither url is treated as the empty add slot and opens the photo
        // source dialog.
        complaintImageAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onClick(view: View, position: Int, item: Any?) {
                val imageBean = view.getTag(R.id.click_tag) as ComplaintImageBean
                if (!TextUtils.isEmpty(imageBean.localImageUrl) || !TextUtils.isEmpty(imageBean.imgUrl)) {
                    val images = complaintSelectModel.getImageList()
                    showImagePreview(imageBean.position, images, imageOperation)
                } else {
                    showPhotoDialog()
                }
            }
        }
        // Each feedback row carries its own image list in a view tag, so the preview shows only
        // that row's images and is never editable.
        feedbackInformationAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onClick(view: View, position: Int, item: Any?) {
                val imageBean = view.getTag(R.id.click_tag) as ComplaintImageBean
                val images = view.getTag(R.id.click_list) as ArrayList<ComplaintImageBean>
                showImagePreview(imageBean.position, images, false)
            }
        }

        // Only the first returned photo is used and a null list is ignored. A path whose file no
        // longer exists gives a warning toast instead of being added, and failures are dropped
        // without feedback.
        mGalleryModel.setGalleryListener(object : GalleryModel.GalleryListener {
            override fun onSuccess(requestCode: Int, data: List<PhotoInfo>?) {
                if (data != null){
                    val photoInfo = data[0]
                    val photoPath = photoInfo.photoPath
                    val photoFile = File(photoPath)

                    if (photoFile.exists()){
                        updateImageData(false, photoPath)
                    }else{
                        ToastHelper.showImageAndText(R.drawable.warn_icon, "图片不存在")
                    }
                }
            }

            override fun onFailure(requestCode: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * Routes every handled click by view id; ids not listed here do nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_unresolved -> {
                showFriendshipTipsDialog()
            }
            // Either "all" view hides both, because they expand the single shared product adapter.
            R.id.tv_product_all_default, R.id.tv_product_all_operation -> {
                val tvAllOperation = findViewById<TextView>(R.id.tv_product_all_operation)!!
                tvAllOperation.visibility = View.GONE
                val tvAllDefault = findViewById<TextView>(R.id.tv_product_all_default)!!
                tvAllDefault.visibility = View.GONE

                complaintProductAdapter.setShowAll(true)
                complaintProductAdapter.notifyDataSetChanged()
            }
            // Ignored while locked, i.e. while the reasonType options are still loading.
            R.id.ll_product_head_bnt -> {
                if (locked){
                    return
                }
                //商品列表
                val products = complaintSelectModel.getSelectedProducts()

                // A selected base type id of 1 gets the after-sale title; any other id, or none
                // selected, gets the complaint title.
                val title = if (complaintSelectModel.getSelectedBaseType()?.id == 1) {
                    resources.getString(R.string.sale_product)
                } else {
                    resources.getString(R.string.complaint_product)
                }
                ComplaintProductActivity.start(this, 1, title, products)
            }
            R.id.ll_address_bnt -> {    //地址
                if (locked){
                    return
                }
                val addressList = complaintSelectModel.getAddressData()
                ComplaintAddressActivity.start(this, 2, addressList)
            }
            R.id.ll_type -> {   //售后类型
                if (locked){
                    return
                }
                val tvTitle = findViewById<TextView>(R.id.tv_type_hint)!!
                val title = tvTitle.text.toString()

                showComplaintTypeDialog(1, title)
            }
            R.id.ll_reason -> { //申请投诉原因
                if (locked){
                    return
                }
                val tvTitle = findViewById<TextView>(R.id.tv_reason_hint)!!
                val title = tvTitle.text.toString()

                showComplaintTypeDialog(2, title)
            }
            R.id.tv_submit -> { //提交
                // With no loaded detail the move type falls back to -1. Only moveType 0 runs the
                // full form submit; every other value, -1 included, moves the record with
                // plateFrom 4 using its stored values, e.g. moveType 2 gives submitMove(false, 4).
                val moveType = complaintDetailsModel.getDetail()?.moveType ?: -1

                val nextMoveType =  if (moveType == 0) {
                    3
                } else {
                    4
                }

                if (nextMoveType == 3){
                    submitComplaint()
                } else {
                    submitMove(false, nextMoveType)
                }
            }
            R.id.tv_camera -> {  //相机
                // The camera needs camera and storage access, while the album below needs only
                // storage. If access is already granted, onPermissionGranted is called directly,
                // so both paths end in the same handler keyed by 1000 or 1001.
                val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if(!PermissionUtils.hasPermissions(this, *permissions)){
                    PermissionUtils.requestPermissions(this, permissions, 1000)
                }else{
                    onPermissionGranted(1000)
                }
            }
            R.id.tv_photo -> {  //相册
                val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if(!PermissionUtils.hasPermissions(this, *permissions)){
                    PermissionUtils.requestPermissions(this, permissions, 1001)
                }else{
                    onPermissionGranted(1001)
                }
            }
            R.id.ll_feedback_bnt -> {   //反馈信息
                FeedbackInformationActivity.start(this, feedbackInformationAdapter.items)
            }
            R.id.tv_resolved -> {
                // Marking the record resolved moves it with plateFrom 1 and no further input.
                submitMove(false, 1)
            }
        }
    }

    /**
     * Hides the loading dialog so it is not left up behind the paused screen.
     */
    override fun onPause() {
        super.onPause()
        hideLoadingDialog()
    }

    private fun hideLoadingDialog() {
        // The dialog is created lazily in showLoadingDialog, so it may not exist yet when the
        // screen pauses.
        if (::loadingDialog.isInitialized && loadingDialog.isShowing()) {
            loadingDialog.dismiss()
        }
    }

    /**
     * baseType 1 selects the after-sale wording and any other value selects the complaint wording.
     * isSuccess 1 means success; any other value, including the -2 fallback used by
     * bindReasonInfo, gives the failure text.
     */
    private fun getResultText(baseType: Int, isSuccess: Int): String {
        val resultText = if (baseType == 1) {
            if (isSuccess == 1) {
                resources.getString(R.string.sale_success)
            } else {
                resources.getString(R.string.sale_fail)
            }
        } else {
            if (isSuccess == 1) {
                resources.getString(R.string.complaint_success)
            } else {
                resources.getString(R.string.complaint_fail)
            }
        }

        return resultText
    }

    /**
     * Runs after each info load. It sets the status header and step list, then picks the editable
     * or read-only binding, the section visibility and the buttons.
     */
    private fun bindReasonInfo() {
        val detail = complaintDetailsModel.getDetail()
        var moveTypeIdent = detail?.moveTypeIdent ?: 0
        val baseType = detail?.baseType ?: 3
        val moveTypeMaps = detail?.moveTypeMaps

        // Negative step indices are clamped to 0 so the header and selection use the first step.
        if (moveTypeIdent < 0) {
            moveTypeIdent = 0
        }

        // The index one past the last step means "finished"; with 4 steps, index 4 shows the
        // result text and index 2 shows step 2's name. An empty or missing list gives -1, which
        // the clamped index (always ≥ 0) never matches.
        val maxMoveTypeIdent = if (moveTypeMaps == null || moveTypeMaps.isEmpty()) -1 else moveTypeMaps.size
        val isSuccess = detail?.isSuccess ?: -2
        val moveTypeMap = complaintDetailsModel.getMoveTypeMap(moveTypeIdent)
        val tvStatusTitle = findViewById<TextView>(R.id.tv_status_title)!!
        tvStatusTitle.text = if (moveTypeIdent == maxMoveTypeIdent) getResultText(baseType, isSuccess) else moveTypeMap?.name
        val tvStatusSubtitle = findViewById<TextView>(R.id.tv_status_subtitle)!!
        tvStatusSubtitle.text = moveTypeMap?.msg

        complaintStatusAdapter.items.clear()
        complaintStatusAdapter.setSelected(moveTypeIdent)

        if (moveTypeMaps != null && moveTypeMaps.isNotEmpty()) {
            complaintStatusAdapter.items.addAll(moveTypeMaps)
            // Five or more steps use a span of 5 and fewer use 3, e.g. 4 steps gives 3.
            val spanCount = if (moveTypeMaps.size >= 5) 5 else 3
            complaintStatusAdapter.setSpanCount(spanCount)
        }
        complaintStatusAdapter.notifyDataSetChanged()

        var operatingMode = false
        val moveType = detail?.moveType ?: -1

        // The form is editable only when the record is at moveType 0 and the screen is in mode 2.
        // Pickers stay locked until the reasonType options arrive in onLoadSucceeded. Mode 2 with
        // any other moveType falls back to the read-only view.
        if (moveType == 0 && complaintMode == 2) {
            operatingMode = true
            locked = true
            complaintSelectModel.request("/api/app/reasonType", modifyStatus?.orderId)
            bindOperationModular(detail?.complaintModular)
        } else {
            bindDetail(detail)
        }

        // These lines override the visibility set in setupViews, so the visible section follows
        // the loaded state rather than only the mode.
        val llDetailsOperation = findViewById<LinearLayout>(R.id.ll_details_operation)!!
        llDetailsOperation.visibility = if (operatingMode) View.VISIBLE else View.GONE
        val llDetailsDefault = findViewById<LinearLayout>(R.id.ll_details_default)!!
        llDetailsDefault.visibility = if (operatingMode) View.GONE else View.VISIBLE

        updateButtonStatus(moveType, baseType)
    }

    /**
     * Fills the read-only section. A missing baseType counts as 3, which hides the product list
     * and uses the complaint wording.
     */
    private fun bindDetail(detail: ComplaintDetailsBean?) {
        operationMode = false
        val complaintModular = detail?.complaintModular
        val complaintDetail = complaintModular?.complaintDetail
        val baseType = complaintDetail?.baseType ?: 3

        val feedbackInformations = detail?.feedbackInformation
        if (feedbackInformations == null || feedbackInformations.isEmpty()) {
            val llFeedback = findViewById<ConstraintLayout>(R.id.ll_feedback)!!
            llFeedback.visibility = View.GONE
        } else {
            val llFeedback = findViewById<ConstraintLayout>(R.id.ll_feedback)!!
            llFeedback.visibility = View.VISIBLE

            feedbackInformationAdapter.items.clear()
            // Each feedback entry gets a display-only image list built from its imgs value; the
            // feedback click listener reads that list back from a view tag.
            for (feedbackBean in feedbackInformations){
                val images = complaintSelectModel.buildImages(false, feedbackBean.imgs)
                feedbackBean.imageList = images
                feedbackInformationAdapter.items.add(feedbackBean)
            }
            feedbackInformationAdapter.notifyDataSetChanged()
        }

        val products = complaintModular?.product
        // Products are shown only when present, non-empty and the baseType is not 3.
        if (products != null && baseType != 3 && products.isNotEmpty()) {
            val llProduct = findViewById<LinearLayout>(R.id.ll_list_product_default)!!
            llProduct.visibility = View.VISIBLE

            val tvNumber = findViewById<TextView>(R.id.tv_product_default_number)!!
            val tvAll = findViewById<TextView>(R.id.tv_product_all_default)!!

            setProducts(products, tvNumber, tvAll)
        } else {
            val llProduct = findViewById<LinearLayout>(R.id.ll_list_product_default)!!
            llProduct.visibility = View.GONE
        }

        val txtComplaintType = findViewById<TextView>(R.id.tv_complaint_type)!!
        txtComplaintType.setText(if (baseType == 1) R.string.sale_information else R.string.complaint_information)

        val txtComplaintBaseType = findViewById<TextView>(R.id.tv_complaint_base_type)!!
        val baseTypeContent = complaintDetail?.baseTypeContent
        val complaintTypeBaseText = resources.getString(R.string.complaint_type_base_text)
        // Empty values are shown as "-" inside the localized template; the same rule applies to
        // the type, reason, code and time lines below.
        txtComplaintBaseType.text = String.format(complaintTypeBaseText, if (TextUtils.isEmpty(baseTypeContent)) "-" else baseTypeContent)

        val txtComplaintTextType = findViewById<TextView>(R.id.tv_complaint_text_type)!!
        val complaintTypeText = if (baseType == 1) {
            resources.getString(R.string.complaint_type_sale_text)
        } else {
            resources.getString(R.string.complaint_type_complaint_text)
        }
        val postSaleTypeContent = complaintDetail?.postSaleTypeContent
        txtComplaintTextType.text = String.format(complaintTypeText, if (TextUtils.isEmpty(postSaleTypeContent)) "-" else postSaleTypeContent)

        val txtComplaintTextReason = findViewById<TextView>(R.id.tv_complaint_text_reason)!!
        val complaintReasonText = if (baseType == 1) {
            resources.getString(R.string.complaint_reason_sale_text)
        } else {
            resources.getString(R.string.complaint_reason_complaint_text)
        }
        val postSaleReasonContent = complaintDetail?.postSaleReasonContent
        txtComplaintTextReason.text = String.format(complaintReasonText, if (TextUtils.isEmpty(postSaleReasonContent)) "-" else postSaleReasonContent)

        // The explanation and image block is hidden only when both the text and the voucher images
        // are empty; otherwise each part is shown or hidden on its own.
        if (TextUtils.isEmpty(complaintDetail?.explainTob) && TextUtils.isEmpty(complaintDetail?.voucherImage)) {
            val llExplainImages = findViewById<LinearLayout>(R.id.ll_complaint_explain_image_default)!!
            llExplainImages.visibility = View.GONE
        } else {
            val llExplainImages = findViewById<LinearLayout>(R.id.ll_complaint_explain_image_default)!!
            llExplainImages.visibility = View.VISIBLE

            val txtExplain = findViewById<TextView>(R.id.tv_complaint_text_details_default)!!
            txtExplain.visibility = if (TextUtils.isEmpty(complaintDetail?.explainTob)) View.GONE else View.VISIBLE
            txtExplain.text = complaintDetail?.explainTob

            val voucherImage = complaintDetail?.voucherImage
            if (TextUtils.isEmpty(voucherImage)) {
                val images = findViewById<RecyclerView>(R.id.rv_list_img_default)!!
                images.visibility = View.GONE
            } else {
                val images = findViewById<RecyclerView>(R.id.rv_list_img_default)!!
                images.visibility = View.VISIBLE

                // The !! holds because the empty check just above excludes null.
                setVoucherImages(false, voucherImage!!)
            }
        }

        val addressMap = complaintModular?.addressMap

        if (addressMap == null) {
            val llDetailAddress = findViewById<LinearLayout>(R.id.ll_address_text)!!
            llDetailAddress.visibility = View.GONE
        } else {
            val llDetailAddress = findViewById<LinearLayout>(R.id.ll_address_text)!!
            llDetailAddress.visibility = View.VISIBLE

            val txtCommodityPerson = findViewById<TextView>(R.id.tv_commodity_person)!!
            // Receiver and phone share one line, separated by a tab.
            txtCommodityPerson.text = "${addressMap.getReceiver()}\t${addressMap.getMobilePhone()}"

            val txtCommodityAddress = findViewById<TextView>(R.id.tv_commodity_addres)!!
            txtCommodityAddress.text = addressMap.getAddressName()
        }

        val txtComplaintCode = findViewById<TextView>(R.id.tv_complaint_code)!!
        val codeText = if (baseType == 1) {
            resources.getString(R.string.complaint_code_sale)
        } else {
            resources.getString(R.string.complaint_code_complaint)
        }
        val number = complaintDetail?.number
        txtComplaintCode.text = String.format(codeText, if (TextUtils.isEmpty(number)) "-" else number)

        val txtComplaintTime = findViewById<TextView>(R.id.tv_complaint_time)!!
        val complaintTimeText = resources.getString(R.string.complaint_time)
        val time = complaintDetail?.time
        txtComplaintTime.text = String.format(complaintTimeText, if (TextUtils.isEmpty(time)) "-" else time)

        val txtComplaintPerson = findViewById<TextView>(R.id.tv_complaint_person)!!
        // The person and phone lines are hidden when their value is empty, though their text is
        // still formatted.
        txtComplaintPerson.visibility = if (TextUtils.isEmpty(complaintDetail?.userName)) View.GONE else View.VISIBLE
        val complaintPersonText = resources.getString(R.string.complaint_person)
        txtComplaintPerson.text = String.format(complaintPersonText, complaintDetail?.userName)

        val txtComplaintPhone = findViewById<TextView>(R.id.tv_complaint_phone)!!
        txtComplaintPhone.visibility = if (TextUtils.isEmpty(complaintDetail?.phoneNumber)) View.GONE else View.VISIBLE
        val complaintPhoneText = resources.getString(R.string.complaint_phone)
        txtComplaintPhone.text = String.format(complaintPhoneText, complaintDetail?.phoneNumber)
    }

    /**
     * Prefills the editable form from the loaded record. For baseType 1 or 2 it also shows the
     * address row and the product title and hint; for 3, or a missing type, it hides the address
     * and product rows. It then marks the voucher images editable and hands them to
     * ComplaintSelectModel for later upload.
     */
    private fun bindOperationModular(complaintModular: ComplaintDetailsBean.ComplaintModular?) {
        operationMode = true
        val complaintDetail = complaintModular?.complaintDetail
        val baseType = complaintDetail?.baseType ?: 3

        if (baseType != 3) {
            //售后或投诉的标题
            val title = if (baseType == 1) {
                resources.getString(R.string.sale_product)
            } else {
                resources.getString(R.string.complaint_product)
            }
            val tvComplaintProduct = findViewById<TextView>(R.id.tv_complaint_product)!!
            tvComplaintProduct.text = title

            val tvNumber = findViewById<TextView>(R.id.tv_product_operation_number)!!
            tvNumber.setHint(if (baseType == 1) R.string.please_sale_product else R.string.please_complaint_product)

            val llAddress = findViewById<ConstraintLayout>(R.id.ll_address)!!
            llAddress.visibility = View.VISIBLE

            //地址
            setAddress(complaintModular?.addressMap)
        } else {
            val llAddress = findViewById<ConstraintLayout>(R.id.ll_address)!!
            llAddress.visibility = View.GONE

            val llProductOperation = findViewById<ConstraintLayout>(R.id.ll_list_product_operation)!!
            llProductOperation.visibility = View.GONE
        }

        val txtComplaintBaseType = findViewById<TextView>(R.id.tv_base_type)!!
        val baseTypeContent = complaintDetail?.baseTypeContent
        txtComplaintBaseType.text = baseTypeContent

        //申请售后的类型 申请投诉的类型
        val txtTypeHint = findViewById<TextView>(R.id.tv_type_hint)!!
        // Hint labels double as dialog titles and as the names in validation toasts, so they must
        // hold the after-sale or complaint wording.
        txtTypeHint.setText(if (baseType == 1) R.string.sale_type else R.string.complaint_type)
        val txtType = findViewById<TextView>(R.id.tv_type)!!
        txtType.text = complaintDetail?.postSaleTypeContent

        //申请售后的原因 申请投诉的原因
        val txtReasonHint = findViewById<TextView>(R.id.tv_reason_hint)!!
        txtReasonHint.setText(if (baseType == 1) R.string.sale_reason else R.string.complaint_reason)
        val txtReason = findViewById<TextView>(R.id.tv_reason)!!
        txtReason.text = complaintDetail?.postSaleReasonContent

        val etExplain = findViewById<EditText>(R.id.et_explain)!!
        etExplain.setText(complaintDetail?.explainTob)
        ////上传凭证
        setVoucherImages(true, complaintDetail?.voucherImage)
    }

    /**
     * selectedType 1 picks the type and 2 picks the reason. With no options, the type picker
     * returns silently, while the reason picker asks the user to first choose the item named by
     * the base type hint. The dialog is created once and reused, so later calls swap its type,
     * title and data.
     */
    private fun showComplaintTypeDialog(selectedType: Int, title: String) {
        val options = complaintSelectModel.getOptionList(selectedType)
        if (options == null || options.isEmpty()) {
            val tips = if (selectedType == 1) {
                null
            } else {
                val tvHint = findViewById<TextView>(R.id.tv_base_type_hint)!!
                String.format("请先选择%s", tvHint.text.toString())
            }

            if (!TextUtils.isEmpty(tips)) {
                showToast(tips!!)
            }
            return
        }

        // On first use the options are copied into a new list. On reuse the dialog's own list is
        // cleared and refilled, and the listener reads the dialog's current type, so a reused
        // dialog still routes to the right handler.
        if (!::mComplaintTextDialog.isInitialized) {
            val list = ArrayList<ComplaintTypeBean>()
            list.addAll(options)
            mComplaintTextDialog = ComplaintTextDialog(selectedType, title, list)
            mComplaintTextDialog.setListener(object : ComplaintTextDialog.ComplaintTextDialogListener {
                override fun onItemSelected(position: Int) {
                    val type = mComplaintTextDialog.getDialogType()
                    if (type == 1) {
                        selectType(type, position)
                    } else {
                        selectReason(type, position)
                    }
                }
            })
        } else {
            mComplaintTextDialog.setDialogType(selectedType)
            mComplaintTextDialog.setTitle(title)
            mComplaintTextDialog.getDataList().clear()
            mComplaintTextDialog.getDataList().addAll(options)
        }

        mComplaintTextDialog.show(supportFragmentManager, mComplaintTextDialog.javaClass.name)
    }

    /**
     * Picking a type always clears the reason, both its label and the model's reason and checked
     * options.
     */
    private fun selectType(type: Int, position: Int) {

        val typeBean = complaintSelectModel.selectSaleType(type, position)
        setTypeText(typeBean?.name)

        setReasonText(null)

    }

    private fun selectReason(type: Int, position: Int) {
        val reasonBean = complaintSelectModel.selectSaleReason(type, position)
        setReasonText(reasonBean?.name)
    }


    /**
     * An empty or null name resets the model's type and unchecks every type option (list 1) before
     * the label is cleared.
     */
    private fun setTypeText(name: String?) {
        if (TextUtils.isEmpty(name)) {
            complaintSelectModel.setSaleType(null)
            complaintSelectModel.clearChecked(complaintSelectModel.getOptionList(1))
        }

        val txtType = findViewById<TextView>(R.id.tv_type)!!
        txtType.text = name
    }

    /**
     * Same reset as setTypeText, applied to the reason and option list 2.
     */
    private fun setReasonText(name: String?) {
        if (TextUtils.isEmpty(name)) {
            complaintSelectModel.setSaleReason(null)
            complaintSelectModel.clearChecked(complaintSelectModel.getOptionList(2))
        }
        val txtReason = findViewById<TextView>(R.id.tv_reason)!!
        txtReason.text = name
    }

    /**
     * With no loaded detail the wording uses baseType 3, so only an explicit 1 gives the
     * after-sale title. An empty or null list hides the list, clears the count and clears the
     * model's products. The "all" view appears only above 2 products, e.g. 3 products shows it and
     * 2 hides it.
     */
    private fun setProducts(products: List<ComplaintProductBean>?, tvNumber: TextView, tvAll: TextView) {
        val baseType = if (complaintDetailsModel.getDetail() == null) 3 else complaintDetailsModel.getDetail()?.baseType
        val complaintTitle = if (baseType == 1) resources.getString(R.string.sale_product) else resources.getString(R.string.complaint_product)
        val numberText: String?

        if (products == null || products.isEmpty()) {
            val llProduct = findViewById<LinearLayout>(R.id.ll_list_product)!!
            llProduct.visibility = View.GONE
            numberText = null
        } else {
            val llProduct = findViewById<LinearLayout>(R.id.ll_list_product)!!
            llProduct.visibility = View.VISIBLE
            numberText = String.format(resources.getString(R.string.complaint_number_product), products.size, complaintTitle)
            complaintProductAdapter.items.clear()
            complaintProductAdapter.items.addAll(products)
            complaintProductAdapter.notifyDataSetChanged()
        }

        if (TextUtils.isEmpty(numberText)){
            complaintSelectModel.clearProducts()
        }
        tvNumber.text = numberText
        tvAll.visibility = if (products == null || products.size <= 2) View.GONE else View.VISIBLE
    }

    /**
     * A null address also clears the model's address and its checked state. The address line
     * prefers getAddress and falls back to getAddressName when that is empty.
     */
    private fun setAddress(addressBean: ComplaintAddressBean?) {
        if (addressBean == null) {
            complaintSelectModel.setAddress(null)
            complaintSelectModel.clearAddressChecked()
        }

        val txtAddressPerson = findViewById<TextView>(R.id.tv_personal)!!
        txtAddressPerson.text = if (addressBean == null) null else "${addressBean.getReceiver()}\t${addressBean.getMobilePhone()}"

        var address = if (addressBean == null) null else addressBean.getAddress()
        if (TextUtils.isEmpty(address)) {
            address = if (addressBean == null) null else addressBean.getAddressName()
        }

        val txtAddress = findViewById<TextView>(R.id.tv_address)!!
        txtAddress.text = address
    }

    /**
     * Always clears first, so null or empty input leaves the grid empty.
     */
    private fun setImages(images: ArrayList<ComplaintImageBean>?) {
        complaintImageAdapter.items.clear()
        if (images != null && !images.isEmpty()) {
            complaintImageAdapter.items.addAll(images)
        }
        complaintImageAdapter.notifyDataSetChanged()
    }


    /**
     * Rebuilds the model's image list in place with clear and addAll, so callers holding that
     * list, such as the image click preview, see the new contents. Only the editable form passes
     * the images on to the model for upload.
     */
    private fun setVoucherImages(isOperation: Boolean, imagePath: String?) {
        imageOperation = isOperation
        val images = complaintSelectModel.buildImages(isOperation, imagePath)
        complaintSelectModel.getImageList().clear()
        complaintSelectModel.getImageList().addAll(images)

        setImages(images)
        if (imageOperation) {
            complaintSelectModel.setImages(images)
        }
    }

    /**
     * Adds a newly picked photo through the model; the grid is refreshed only when the model
     * reports a change.
     */
    private fun updateImageData(isOperation: Boolean, imagePath: String) {
        ILogger.d(ILogger.DEFAULT_TAG, "updateImageDataView--->" + imagePath)
        if (complaintSelectModel.updateImages(isOperation, imagePath, null)) {
            setImages(complaintSelectModel.getImageList())
        }
    }

    /**
     * Beans with neither a remote nor a local url, such as the empty add slot, are left out of the
     * preview list. The editable flag is stored in a field because the callback reads it later,
     * and only an editable preview writes its changes back to the model and the grid.
     */
    private fun showImagePreview(showPosition: Int, listImage: ArrayList<ComplaintImageBean>, editable: Boolean) {
        imageEditable = editable;
        val previewImages = ArrayList<ProductDetail.DetailImagesBean>()
        for (imageBean in listImage) {
            if (!TextUtils.isEmpty(imageBean.imgUrl) || !TextUtils.isEmpty(imageBean.localImageUrl)) {
                previewImages.add(ProductDetail.DetailImagesBean(imageBean.imgUrl, imageBean.localImageUrl))
            }
        }
        val transitionView = LayoutInflater.from(mContext).inflate(R.layout.activity_complaint_details, null)

        ImagePreviewHelper.show(this, previewImages, showPosition, transitionView, false, imageEditable, object : ImagePreviewHelper.ImagePreviewListener {
            override fun onImagesChanged(images: List<ProductDetail.DetailImagesBean>?) {
                if (imageEditable) {
                    complaintSelectModel.setPreviewImages(images)
                    setImages(complaintSelectModel.getImageList())
                }
            }
        })

    }

    /**
     * Copies the user's choices and inputs into modifyStatus, then validates in order: type,
     * reason, products (skipped for baseType 3), explanation text together with at least one
     * image, address (skipped for 3), phone present, and phone exactly 11 characters. The first
     * failure shows a toast and stops. If all pass, the images upload and onLoadSucceeded
     * continues the submit.
     */
    private fun submitComplaint() {

        //投诉信息
        if (modifyStatus == null) {
            modifyStatus = ComplaintModifyStatusBean()
        }
        // The 3 passed here is the same code the submit button uses to choose this path;
        // resolvePlateFrom combines it with the bean's baseType.
        modifyStatus!!.plateFrom = complaintDetailsModel.resolvePlateFrom(3, modifyStatus?.baseType)
        modifyStatus!!.postSaleType = complaintSelectModel.getSaleType()?.id
        modifyStatus!!.postSaleReason = complaintSelectModel.getSaleReason()?.id
        modifyStatus!!.orderDetailId = complaintSelectModel.getOrderDetailIds()
        modifyStatus!!.addressId = complaintSelectModel.getAddress()?.getAddressId()
        modifyStatus!!.orderId = complaintDetailsModel.getDetail()?.complaintModular?.complaintDetail?.orderId
        val txtExplain = findViewById<EditText>(R.id.et_explain)!!
        val explainText = txtExplain.text.toString()
        // Text is trimmed, so whitespace-only input counts as empty in the checks below.
        modifyStatus!!.explainContent = explainText.trim()
        val edPhone = findViewById<EditText>(R.id.ed_phone)!!
        val phoneText = edPhone.text.toString()
        modifyStatus!!.phoneNumber = phoneText.trim()


        if (modifyStatus!!.postSaleType == null) {
            val textView = findViewById<TextView>(R.id.tv_type_hint)!!
            showToast("请选择" + textView.text.toString())
        } else if (modifyStatus!!.postSaleReason == null) {
            val textView = findViewById<TextView>(R.id.tv_reason_hint)!!
            showToast("请选择" + textView.text.toString())
        } else if (modifyStatus!!.orderDetailId.isNullOrEmpty() && modifyStatus!!.baseType != 3) {
            val textView = findViewById<TextView>(R.id.tv_complaint_product)!!
            showToast("请选择" + textView.text.toString())
        } else if (!modifyStatus!!.explainContent.isNullOrEmpty() && complaintSelectModel.hasImages()) {
            if (modifyStatus!!.addressId.isNullOrEmpty() && modifyStatus!!.baseType != 3) {
                showToast("请选择地址信息")
            } else if (modifyStatus!!.phoneNumber.isNullOrEmpty()) {
                showToast("请输入手机号码!")
            } else if (modifyStatus!!.phoneNumber!!.length != 11) {
                showToast("请输入正确手机号码!")
            } else {
                showLoadingDialog()
                complaintSelectModel.upload("/api/img/upload")
            }
        } else {
            // Reached when the explanation is empty or no image is present; the toast names the
            // item from the explain label.
            val textView = findViewById<TextView>(R.id.tv_explain)!!
            showToast("请选择" + textView.text.toString())
        }
    }

    /**
     * Sets RESULT_OK at once so the caller refreshes even if the user leaves with back, then
     * scrolls to the top and reloads. The reload's success hides the loading dialog and rebinds
     * everything.
     */
    private fun onSubmitSuccess() {
        setResult(Activity.RESULT_OK, Intent())
        val scrollView = findViewById<NestedScrollView>(R.id.ll_scroll)!!
        scrollView.scrollTo(0, 0)
        loadReasonInfo(false)
    }

    private fun loadReasonInfo(isFirstEntry: Boolean) {
        if (isFirstEntry) {
            complaintDetailsModel.load("/api/app/reason/info", modifyStatus?.id)
        } else {
            complaintDetailsModel.reload("/api/app/reason/info", modifyStatus?.id)
        }
    }

    /**
     * Fills modifyStatus from the loaded record's stored values, not from any form edits. With
     * isContinue it opens ComplaintSelectActivity with request code 3, and onActivityResult closes
     * this screen when that returns OK. Otherwise it posts the state change directly under the
     * loading dialog.
     */
    private fun submitMove(isContinue: Boolean, plateFrom: Int) {
        if (modifyStatus == null) {
            modifyStatus = ComplaintModifyStatusBean()
        }

        val bean = complaintDetailsModel.getDetail()
        val complaintDetail = bean?.complaintModular?.complaintDetail
        val addressMap = bean?.complaintModular?.addressMap

        modifyStatus!!.plateFrom = complaintDetailsModel.resolvePlateFrom(plateFrom, modifyStatus?.baseType)
        modifyStatus!!.postSaleType = complaintDetail?.postSaleType
        modifyStatus!!.postSaleReason = complaintDetail?.postSaleReason
        modifyStatus!!.orderDetailId = complaintDetailsModel.getOrderDetailId()
        modifyStatus!!.addressId = addressMap?.getAddressId()
        modifyStatus!!.phoneNumber = complaintDetail?.phoneNumber
        modifyStatus!!.orderId = complaintDetail?.orderId
        modifyStatus!!.explainContent = complaintDetail?.explainTob
        modifyStatus!!.voucherImage = complaintDetail?.voucherImage
        if (isContinue) {
            val complaintModular2 = complaintDetailsModel.getDetail()?.complaintModular
            // The order code from the passed-in bean is copied onto the loaded modular before it
            // is handed to the next screen.
            complaintModular2?.orderCode = modifyStatus!!.orderCode
            ComplaintSelectActivity.startWithModular(this, 3, complaintModular2, modifyStatus)
        } else {
            showLoadingDialog()
            submitModifyStatus()
        }
    }

    private fun submitModifyStatus() {
        ILogger.d(ILogger.DEFAULT_TAG, "客诉修改状态提交的数据------》》" + modifyStatus)
        // Sends the bean as it stands; success is handled in onLoadSucceeded by onSubmitSuccess.
        complaintSelectModel.request("/api/app/reason/updateMoveType", modifyStatus)
    }

    /**
     * In mode 1 only the appeal row can appear. A parent role sees it at moveType 2 for baseType 1
     * and at 6 for baseType 2 or 3; other roles see it at moveType 3. In mode 2 only the submit
     * button can appear: at moveType 0, with a label that depends on baseType, or at 2 (baseType
     * 1) or 6 (baseType 2 or 3). For example, mode 2 with baseType 3 and moveType 0 shows the
     * platform label, and moveType 5 hides the bar.
     */
    private fun updateButtonStatus(moveType: Int, baseType: Int) {
        val isParent = RoleUtils.isParent(this)
        ILogger.d(ILogger.DEFAULT_TAG, "updateButtonShowStatusView---->>isParent=$isParent" + ",moveType=" + moveType + ",baseType=" + baseType)

        var showAppealBnt = false
        var showSubmitBnt = false

        val submitText: Int

        if (complaintMode == 1) {

            if (isParent) {
                //售后
                if (baseType == 1) {
                    showAppealBnt = moveType == 2
                } else if (baseType == 2 || baseType == 3) {
                    showAppealBnt = moveType == 6
                } else {
                    showAppealBnt = false
                }
            } else {
                showAppealBnt = moveType == 3
            }
            submitText = -1

        } else {
            //售后
            if (baseType == 1) {
                if (moveType == 0) {
                    showSubmitBnt = true
                    submitText = R.string.operation_to_business
                } else if (moveType == 2) {
                    showSubmitBnt = true
                    submitText = R.string.operation_to_subordinate
                } else {
                    submitText = -1
                }
            } else if (baseType == 2) {
                if (moveType == 0) {
                    showSubmitBnt = true
                    submitText = R.string.operation_to_business
                } else if (moveType == 6) {
                    showSubmitBnt = true
                    submitText = R.string.operation_to_subordinate
                } else {
                    submitText = -1
                }
            } else if (baseType == 3) {
                if (moveType == 0) {
                    showSubmitBnt = true
                    submitText = R.string.operation_to_platform
                } else if (moveType == 6) {
                    showSubmitBnt = true
                    submitText = R.string.operation_to_subordinate
                } else {
                    submitText = -1
                }
            } else {
                submitText = -1
            }
        }

        // The bar is hidden entirely when neither button applies.
        val showBnt = showAppealBnt || showSubmitBnt
        val llSubmitBnt = findViewById<ConstraintLayout>(R.id.ll_submit_bnt)!!
        llSubmitBnt.visibility = if (showBnt) View.VISIBLE else View.GONE
        val llSolve = findViewById<LinearLayout>(R.id.ll_solve)!!
        llSolve.visibility = if (showAppealBnt) View.VISIBLE else View.GONE
        val tvSubmitBnt = findViewById<TextView>(R.id.tv_submit)!!
        tvSubmitBnt.visibility = if (showSubmitBnt) View.VISIBLE else View.GONE

        // -1 means no specific label and falls back to the generic confirm string.
        tvSubmitBnt.setText(if (submitText == -1) R.string.sure else submitText)
    }

    /**
     * Built once and reused. Its bind callback does nothing, and onPermissionGranted dismisses it
     * after opening the camera or the album.
     */
    private fun showPhotoDialog() {
        if (!::photoDialog.isInitialized) {
            photoDialog = ConvertDialog.newInstance()
                    .setDialogWidth(R.layout.dialog_photo_layout)
                    .setConvertListener(object : DialogConvertListener() {
                        override fun bind(holder: ViewHolder, dialog: BaseDialog2) {
                        }
                    })
                    .setDimAmount(0.3f)
                    .setBottom(true) as ConvertDialog
        }
        photoDialog.show(supportFragmentManager, photoDialog.javaClass.name)
    }


    /**
     * With no bean the after-sale wording is used. The remark is chosen only when the dialog is
     * first built, so later calls keep that text. Choice 1 continues into the select screen, and
     * choice 0 moves the record with plateFrom 2 directly.
     */
    private fun showFriendshipTipsDialog() {
        val baseType = if (modifyStatus == null) 1 else modifyStatus!!.baseType!!

        if (!::mFriendshipTipsDialog.isInitialized) {
            mFriendshipTipsDialog = FriendshipTipsDialog()

            val contentText: String = if (baseType == 1) {
                resources.getString(R.string.again_to_sale)
            } else {
                resources.getString(R.string.again_to_complaint)
            }

            mFriendshipTipsDialog.setRemark(contentText)
            mFriendshipTipsDialog.setCancelText("不用了")
            mFriendshipTipsDialog.setOnClickListener3(object : OnItemClickListener {
                override fun onClick(view: View, position: Int, item: Any?) {
                    if (position == 1) {
                        submitMove(true, 2)
                    } else if (position == 0) {
                        submitMove(false, 2)
                    }
                }
            })
        }
        mFriendshipTipsDialog.show(supportFragmentManager, mFriendshipTipsDialog.javaClass.name)
    }

    /**
     * Reuses one dialog instance; it is dismissed by hideLoadingDialog on pause, on info load
     * success and on handled failures.
     */
    private fun showLoadingDialog() {
        if (!::loadingDialog.isInitialized) {
            loadingDialog = LoadingDialog()
        }
        loadingDialog.show(supportFragmentManager, loadingDialog.javaClass.name)
    }


    /**
     * Request codes 1000 and 1001 come from the camera and album clicks; the picked photo arrives
     * later in the gallery listener from setupListeners.
     */
    override fun onPermissionGranted(requestCode: Int) {
        super.onPermissionGranted(requestCode)
        if (requestCode == 1000) {
            mGalleryModel.openCamera(1000)
        } else if (requestCode == 1001) {
            mGalleryModel.openGallery(1001)
        }
        photoDialog.dismissDialog()
    }

    /**
     * Dispatches on the request path. Info binds the screen, reasonType fills the options and
     * unlocks the pickers, upload chains into the status update, and updateMoveType reloads the
     * record.
     */
    override fun onLoadSucceeded(loadType: Any, data: Any?) {
        ILogger.d(ILogger.DEFAULT_TAG, "loadSuccess----->" + loadType + "," + data)
        if (loadType == "/api/app/reason/info") {
            hideLoadingDialog()
            bindReasonInfo()
        } else if (loadType == "/api/app/reasonType") {
            val complaintModular = complaintDetailsModel.getDetail()?.complaintModular

            // Hands the loaded modular to the select model before unlocking, so the pickers opened
            // afterwards read the loaded options.
            complaintSelectModel.setModular(complaintModular)
            locked = false
            val products = complaintSelectModel.getSelectedProducts()
            // operationMode picks the editable or read-only section's count and "all" views for
            // the preselected products.
            val tvNumber: TextView = findViewById(if (operationMode) R.id.tv_product_operation_number else R.id.tv_product_default_number)!!
            val tvAll: TextView = findViewById(if (operationMode) R.id.tv_product_all_operation else R.id.tv_product_all_default)!!

            setProducts(products, tvNumber, tvAll)
        } else if (loadType == "/api/img/upload") {
            // The upload returns the voucher image value, which is stored on the bean before the
            // status update is sent. The loading dialog stays up until the following reload hides
            // it.
            modifyStatus?.voucherImage = data as String?
            submitModifyStatus()
        } else if (loadType == "/api/app/reason/updateMoveType") {
            onSubmitSuccess()
        }
    }

    /**
     * Only upload and status update failures are handled here; failures of other requests get no
     * response from this method.
     */
    override fun onLoadFailed(loadType: Any, errorCode: Int?, msg: Any?) {
        ILogger.d(ILogger.DEFAULT_TAG, "loadError----->" + loadType + "," + msg)
        if (loadType == "/api/img/upload") {
            hideLoadingDialog()
            // An empty message gives the generic upload failure toast; otherwise the message is
            // put into the text as the number of the image that failed.
            val tips = if (TextUtils.isEmpty(msg as String)) {
                "上传图片失败"
            } else {
                "第" + msg + "张图片上传失败，可能是图片太大，或网络问题，请重新选择上传"
            }
            showToast(tips)
        } else if (loadType == "/api/app/reason/updateMoveType") {
            hideLoadingDialog()
            showToast((msg as String?) ?: "")
        }
    }

    companion object {

        /**
         * A null activity is ignored. The mode and bean travel as extras that setupViews reads
         * back, and requestCode lets the caller receive the RESULT_OK set after a successful
         * submit.
         */
        fun launch(activity: Activity?,
                   requestCode: Int,
                   complaintMode: Int,
                   modifyStatus: ComplaintModifyStatusBean?) {
            if (activity != null) {
                val intent = Intent(activity, ComplaintDetailsActivity::class.java)
                intent.putExtra("key_complaint_mode", complaintMode)
                intent.putExtra("key_complaint_bean", modifyStatus)
                activity.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Uses request code 0 with the given mode and bean.
         */
        fun launchWithMode(activity: Activity?,
                           complaintMode: Int,
                           modifyStatus: ComplaintModifyStatusBean?) {
            launch(activity, 0, complaintMode, modifyStatus)
        }
    }
}
