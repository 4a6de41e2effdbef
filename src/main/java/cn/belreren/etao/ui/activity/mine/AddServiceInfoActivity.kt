/*
 * Lets the user fill in or edit a customer-service contact and upload an avatar and a WeChat QR
 * image before saving it through CustomerServiceApi. onCreate fills the form from a JSON intent
 * extra when one is present, then attaches one shared TextWatcher so that later edits set
 * hasUnsavedChanges. Each image goes from showPhotoPopup (camera or gallery) to a GalleryFinal
 * callback, then to an upload method, which stores the returned "path" in avatarUrl or
 * wechatQrUrl. saveService checks the fields, copies them and both URLs into a ServiceBean, and
 * posts it. A successful save clears the flag and closes the screen.
 */
package cn.belreren.etao.ui.activity.mine

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.mine.ServiceBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.CustomerServiceApi
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageFileUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.utils.ToastUtils
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.android.synthetic.main.activity_add_service_info.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 添加客服界面
 */
class AddServiceInfoActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate from RetrofitManager, so any save or upload before onCreate would hit
     * an uninitialized lateinit.
     */
    lateinit var serviceService: CustomerServiceApi

    //头像访问地址
    var avatarUrl: String? = null
    //二维码地址
    var wechatQrUrl: String? = null

    //传入的客服数据
    private var serviceBean: ServiceBean? = null

    /**
     * Set by any text edit or finished upload and cleared only by a successful save; the toolbar
     * back handler reads it to decide whether to ask before leaving.
     */
    var hasUnsavedChanges = false

    /**
     * Replaced with a new window on every showPhotoPopup call; onRequestPermissionsResult checks
     * this latest one to see whether a photo choice is still pending.
     */
    var popupWindow: PopupWindow? = null

    //点击事件
    override fun onClick(v: View?) {
        // A null view has a null id, so no branch matches and nothing happens.
        when (v?.id) {
            R.id.add_photo_tips_tv, R.id.add_photo_arrow, R.id.photo_iv ->
                //选择头像
                showPhotoPopup(avatarCallback)
            R.id.service_wechat_qrcode_tv, R.id.sys_wechat_qrcode_arrow, R.id.add_qrcode_tips_tv ->
                //选择微信二维码
                showPhotoPopup(qrCodeCallback)
            R.id.save_tv -> {
                //保存
                saveService()
            }
        }
    }

    //保存客服信息
    fun saveService() {
        //验证数据
        if (StringUtils.isBlank(service_number_et.text.toString())) {
            //客服编号必填
            ToastUtils.showToast("")
            // Checks run in order and the first one that fails shows its toast and returns, so no
            // request is built until every check passes.
            return
        }

        if (StringUtils.isBlank(service_name_et.text.toString())) {
            //客服名称必填
            ToastUtils.showToast("")
            return
        }

        if (StringUtils.isBlank(service_phone_et.text.toString())) {
            //手机号码必填
            ToastUtils.showToast("")
            return
        }

        // The format check runs only after the blank check, so an empty number gets the
        // required-field message instead.
        if (!AppUtils.isMobileNumber(service_phone_et.text.toString())) {
            //手机号码格式错误
            ToastUtils.showToast("请输入正确的手机号码")
            return
        }

        // Email is optional: an empty field skips the format check, and only a non-empty, badly
        // formed address stops the save.
        if (service_email_et.text.isNotEmpty() &&
                !AppUtils.isEmail(service_email_et.text.toString())) {
            //邮箱格式错误
            ToastUtils.showToast("请输入正确的邮箱")
            return
        }

        // When editing, the bean parsed from the intent is changed in place, so fields the form
        // does not show carry over; otherwise a new bean is filled.
        val tmpService = serviceBean ?: ServiceBean()
        tmpService.serviceCode = service_number_et.text.toString()
        tmpService.serviceName = service_name_et.text.toString()
        tmpService.serviceMobile = service_phone_et.text.toString()
        tmpService.servicePhone = service_tel_et.text.toString()
        tmpService.qq = service_qq_et.text.toString()
        tmpService.serviceEmail = service_email_et.text.toString()
        tmpService.serviceWechat = service_wechat_et.text.toString()
        // These hold either the prefilled URLs or the path from the latest upload, and stay null
        // if neither happened.
        tmpService.avatarUrl = avatarUrl
        tmpService.wechatQRUrl = wechatQrUrl

        // doOnSubscribe hands the subscription to baseConsumer, and results arrive on the main
        // thread so onNext can show a toast and finish the activity.
        serviceService.createCustomerService(tmpService)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ServiceBean>(this@AddServiceInfoActivity, baseConsumer) {
                    override fun onNext(bean: ServiceBean) {
                        //保存成功
                        ToastUtils.showToast("")
                        // Cleared so the state reads as saved; finish() here closes the screen
                        // directly without going through the back prompt.
                        hasUnsavedChanges = false
                        finish()
                    }
                })

    }

    private var galleryConfig: FunctionConfig? = null

    /**
     * One instance is shared by all seven input fields, and any change to any of them marks the
     * form as changed.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            hasUnsavedChanges = true
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_add_service_info)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // With unsaved changes, a tips dialog asks first: position 0 only closes the dialog, and
        // position 1 closes the screen without saving.
        toolbar?.setNavigationOnClickListener {
            //返回处理
            if (hasUnsavedChanges) {
                //返回提醒
                val d = FriendshipTipsDialog()
                d.setRemark("你填写的资料还没保存哦，确认离开吗？")
                d.setClickListener(object : OnItemClickListener {
                    override fun onClick(view: View, position: Int, data: Any?) {
                        if (position == 0) {
                            d.dismissDialog()
                        } else if (position == 1) {
                            finish()
                        }
                    }
                })
                d.show(supportFragmentManager, "tips")
            } else {
                finish()
            }
        }

        serviceService = RetrofitManager.getInstance().createService(CustomerServiceApi::class.java)
        // A default FunctionConfig, shared by the camera and gallery calls.
        val builder = FunctionConfig.Builder()
        galleryConfig = builder.build()

        // A blank or missing extra means the screen is adding a new contact and the form starts
        // empty.
        if (StringUtils.isNotBlank(
                        intent.getStringExtra(""))) {

            serviceBean = Gson().fromJson(
                    intent.getStringExtra(""), ServiceBean::class.java)

            // Prefilling happens before the watchers are attached, so these setText calls do not
            // set hasUnsavedChanges.
            service_number_et.setText(serviceBean?.serviceCode)
            service_name_et.setText(serviceBean?.serviceName)
            service_phone_et.setText(serviceBean?.serviceMobile)
            service_tel_et.setText(serviceBean?.servicePhone)
            service_qq_et.setText(serviceBean?.qq)
            service_email_et.setText(serviceBean?.serviceEmail)
            service_wechat_et.setText(serviceBean?.serviceWechat)
            ImageLoader2.loadImage(serviceBean?.avatarUrl, photo_iv)
            ImageLoader2.loadImage(serviceBean?.wechatQRUrl, qr_code)

            // Copied so that a save with no new upload keeps the existing images.
            avatarUrl = serviceBean?.avatarUrl
            wechatQrUrl = serviceBean?.wechatQRUrl
        }

        // Attached only after prefill; moving this above the setText calls would make every opened
        // record look changed.
        service_number_et.addTextChangedListener(textWatcher)
        service_name_et.addTextChangedListener(textWatcher)
        service_phone_et.addTextChangedListener(textWatcher)
        service_tel_et.addTextChangedListener(textWatcher)
        service_qq_et.addTextChangedListener(textWatcher)
        service_email_et.addTextChangedListener(textWatcher)
        service_wechat_et.addTextChangedListener(textWatcher)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getToolbar(): Toolbar? = toolbar

    /**
     * The permission counts as granted only if every entry in grantResults is PERMISSION_GRANTED,
     * and an empty array counts as granted. The click handler's callback is not in scope here, so
     * the camera opens with photoCallback, which is the callback chosen by the last
     * showPhotoPopup.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var hasPermission = true
        for (permission in grantResults) {
            if (permission != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false
            }
        }

        if (!hasPermission) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else if (popupWindow?.isShowing!!) {
            //拍照选取头像或二维码
            GalleryFinal.openCamera(cameraRequestCode, galleryConfig, photoCallback)
            popupWindow?.dismiss()
        }
    }

    private val avatarCallback = AvatarPickCallback()
    private val qrCodeCallback = QrCodePickCallback()
    /**
     * Request codes passed to GalleryFinal for the camera and for single gallery picks; the
     * callbacks do not read them.
     */
    private val cameraRequestCode = 1000
    private val galleryRequestCode = 1001
    // the callback of the popup that is showing: the avatar's or the QR code's
    private var photoCallback: GalleryFinal.OnHanlderResultCallback = avatarCallback

    //显示图片选择弹窗
    fun showPhotoPopup(callback: GalleryFinal.OnHanlderResultCallback) {
        // Stored so that a camera start delayed by a permission request still sends its result to
        // the right image.
        photoCallback = callback
        val contentView = View.inflate(getContext(), R.layout.popupwindow_take_photos_tips, null)

        //创建PopupWindow对象,指定宽高
        popupWindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
        )

        // ARGB with alpha 0xb0 gives a translucent black layer behind the option rows.
        val colorDrawable = ColorDrawable(0xb0000000.toInt())
        popupWindow?.setBackgroundDrawable(colorDrawable)
        //设置动画
        popupWindow?.animationStyle = R.style.popupAnimation

        val tv1 = contentView.findViewById<TextView>(R.id.tv_info_1)
        //拍照
        tv1!!.setOnClickListener {
            // Without camera permission, the permission request is made and the popup stays open;
            // the camera then opens from onRequestPermissionsResult once the permission is
            // granted.
            if (!AppUtils.checkPermission(this@AddServiceInfoActivity, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this@AddServiceInfoActivity, arrayOf(Manifest.permission.CAMERA), StorageKeys.getPermissionRequestCode())
            } else {
                GalleryFinal.openCamera(cameraRequestCode, galleryConfig, callback)
                popupWindow?.dismiss()
            }
        }

        val tv2 = contentView.findViewById<TextView>(R.id.tv_info_2)
        //手机相册选择
        tv2!!.setOnClickListener {
            // The gallery choice opens at once with no permission check and closes the popup.
            GalleryFinal.openGallerySingle(galleryRequestCode, galleryConfig, callback)
            popupWindow?.dismiss()
        }

        val tv3 = contentView.findViewById<TextView>(R.id.tv_info_3)
        //取消选择
        tv3!!.setOnClickListener {
            popupWindow?.dismiss()
        }

        // Anchored to this screen's window; the popup's own views have no window yet.
        popupWindow?.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    //上传头像
    fun uploadAvatar(filePath: String) {
        // The chosen image is compressed to a temporary file, and that file is what gets uploaded
        // as the form part "avatar".
        val tempFile = ImageFileUtils.compressAndSave(filePath)
        val mediaType = MediaType.parse("image/jpg")
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("avatar", tempFile.name,
                        RequestBody.create(mediaType, tempFile))
        val requestBody = builder.build()

        serviceService.uploadAvatar(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String, String>>(
                        this@AddServiceInfoActivity,
                        baseConsumer
                ) {
                    // The response map's "path" value is used both to show the image and as the
                    // URL saved later; if the key is absent, both get null.
                    override fun onNext(map: HashMap<String, String>) {
                        //加载图片
                        ImageLoader2.loadImage(map["path"], photo_iv)

                        avatarUrl = map["path"]

                        // A finished upload marks the form as changed, so leaving before saving
                        // still brings up the prompt.
                        ToastUtils.showToast("")
                        hasUnsavedChanges = true
                    }
                })
    }

    //上传微信二维码图片
    fun uploadWechatQr(filePath: String) {
        // Same flow as uploadAvatar, but the form part is named "wechatImg" and the result goes to
        // the QR view and wechatQrUrl.
        val tempFile = ImageFileUtils.compressAndSave(filePath)

        val mediaType = MediaType.parse("image/jpg")
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("wechatImg", tempFile.name,
                        RequestBody.create(mediaType, tempFile))
        val requestBody = builder.build()

        serviceService.uploadAvatar(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String, String>>(
                        this@AddServiceInfoActivity,
                        baseConsumer
                ) {
                    // Writes only wechatQrUrl, so an avatar already uploaded is kept.
                    override fun onNext(map: HashMap<String, String>) {
                        //加载图片
                        ImageLoader2.loadImage(map["path"], qr_code)

                        wechatQrUrl = map["path"]

                        ToastUtils.showToast("")
                        hasUnsavedChanges = true
                    }
                })
    }


    //头像选择回调
    private inner class AvatarPickCallback : GalleryFinal.OnHanlderResultCallback {


        /**
         * Only the first selected photo is used, and a null result list is ignored without any
         * message.
         */
        override fun onHanlderSuccess(requestCode: Int, resultList: MutableList<PhotoInfo>?) {
            //获取成功
            if (resultList != null) {
                val s: String? = resultList[0]?.photoPath
                // The path must be non-null and point to an existing file before an upload starts;
                // otherwise a toast is shown.
                if (s != null && File(s).exists()) {
                    //上传头像
                    uploadAvatar(s)
                } else {
                    //未找到文件
                    ToastUtils.showToast("")
                }
            }
        }

        /**
         * A picker failure is dropped, so the avatar and its URL stay as they were.
         */
        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
        }
    }

    //二维码选择回调
    private inner class QrCodePickCallback : GalleryFinal.OnHanlderResultCallback {


        /**
         * Mirrors AvatarPickCallback, but sends the file to uploadWechatQr.
         */
        override fun onHanlderSuccess(requestCode: Int, resultList: MutableList<PhotoInfo>?) {
            //获取成功
            if (resultList != null) {
                val s: String? = resultList[0]?.photoPath
                if (s != null && File(s).exists()) {
                    //上传二维码
                    uploadWechatQr(s)
                } else {
                    //未找到文件
                    ToastUtils.showToast("")
                }
            }
        }

        /**
         * A picker failure here also leaves the QR image and its URL unchanged.
         */
        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
        }
    }
}
