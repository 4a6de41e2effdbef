/*
 * Shows the signed-in agent's profile and lets the agent replace the avatar or business-license
 * photo, or open screens for Alipay, address and remark. onActivityCreated runs initLoading, which
 * builds the picker config and API service and wires the listeners, then fetches the user and
 * fills the views. Tapping the avatar or license area sets isAvatarUpload and opens a bottom photo
 * dialog; its camera, gallery and cancel buttons route back into the same onClick. The picked
 * photo reaches photoCallback, which uploads it to the avatar or license endpoint according to
 * that flag. licensePath comes from the fetched user, is replaced after a license upload, and is
 * forwarded when editing address or remark.
 */
package cn.belreren.etao.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.base.BaseFragment
import cn.belreren.etao.bean.login.User
import cn.belreren.etao.binding.AgencyBaseBinding
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.mine.AlipayInfoActivity
import cn.belreren.etao.ui.activity.mine.ModifyAddressActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageFileUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ViewHolder
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.ToastHelper
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import kotlinx.android.synthetic.main.fragment_agents_info.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AgentsInfoFragment : BaseFragment<AgencyBaseBinding>(), View.OnClickListener {

    /**
     * Assigned only when the avatar or license area is tapped, so the dialog-button branches and
     * onRequestPermissionsResult rely on one of those taps having happened first.
     */
    private lateinit var photoDialog: ConvertDialog

    override fun getLayoutId(): Int {
        return R.layout.fragment_agents_info
    }

    /**
     * Enables camera, edit and crop, and is shared by both the camera and the gallery picker.
     */
    private lateinit var functionConfig: FunctionConfig
    /**
     * Stays null until loadUserInfo delivers a non-null user; while it is null the address and
     * remark branches return without doing anything.
     */
    private var user: User? = null
    /**
     * Passed to GalleryFinal as the request code, but photoCallback never reads it; the upload
     * target comes from isAvatarUpload instead.
     */
    private val requestCodeCamera = 1000
    private val requestCodePhoto = 1001
    private lateinit var userInfoService: UserInfoApi
    /**
     * Seeded from the fetched user and overwritten after a successful license upload, so address
     * or remark edits carry the latest license path.
     */
    private var licensePath: String? = null
    /**
     * Uses only the first picked photo and checks that its file exists before uploading; a missing
     * file shows a warning toast, and a null list ends silently.
     */
    private val photoCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>?) {
            if (resultList == null) {
                return
            }
            val photoFile = resultList[0].photoPath
            val file = File(photoFile)
            if (file.exists()) {
                if (isAvatarUpload) {
                    uploadAvatar(photoFile)
                } else {
                    uploadLicense(photoFile)
                }
            } else {
                ToastHelper.showImageAndText(R.drawable.warn_icon, "")
            }
        }

        override fun onHanlderFailure(requestCode: Int, errorMsg: String?) {

        }
    }

    /**
     * The read-only fields also get listeners, so tapping them shows an explanatory toast.
     */
    private fun bindClickListeners() {
        iv_avatar_icon.setOnClickListener(this)
        ll_upload_pic.setOnClickListener(this)
        et_agency_address.setOnClickListener(this)
        et_agency_remark.setOnClickListener(this)
        tv_alipay_title.setOnClickListener(this)
        tv_show_and_modify.setOnClickListener(this)
        tv_just_show.setOnClickListener(this)
        tv_linkman_contacts.setOnClickListener(this)
        tv_linkman_phone.setOnClickListener(this)
        tv_business_title.setOnClickListener(this)
        tv_business_tips.setOnClickListener(this)
    }

    /**
     * Must run before loadUserInfo or any upload, because both use userInfoService and the pickers
     * use functionConfig.
     */
    fun initLoading() {
        functionConfig = FunctionConfig.Builder()
            .setEnableCamera(true)
            .setEnableEdit(true)
            .setEnableCrop(true)
            .build()
        userInfoService = RetrofitManager.getInstance().createService(UserInfoApi::class.java)
        bindClickListeners()

    }

    /**
     * The same loadingConsumer is given to doOnSubscribe and to the observer. A null result leaves
     * the previous user and the views unchanged.
     */
    private fun loadUserInfo() {
        userInfoService.userInfo
            .doOnSubscribe(loadingConsumer)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<User?>(context, loadingConsumer) {
                override fun onNext(u: User?) {
                    if (u != null) {
                        user = u
                        bindUserInfo()
                    }
                }

            })
    }

    /**
     * Address and remark overwrite the view text only when non-empty, so otherwise the layout's
     * own text stays.
     */
    private fun bindUserInfo() {
        licensePath = user?.licensePath
        ImageLoader2.loadImage(user?.avatarUrl, iv_avatar_icon, ImageLoader2.getPlaceholder())
        if (!TextUtils.isEmpty(user?.licensePath)) {
            ImageLoader2.loadImage(user?.licensePath, iv_business_license)
        }
        tv_just_show.text = user?.userName
        tv_linkman_contacts.text = user?.contacts
        tv_linkman_phone.text = user?.userPhone
        // The label only says whether an Alipay account is bound; the account itself is not shown
        // here.
        if (!TextUtils.isEmpty(user?.alipayAccount)) {
            tv_show_and_modify.text = getString(R.string.is_binding)
        } else {
            tv_show_and_modify.text = getString(R.string.not_bound)
        }
        if (!TextUtils.isEmpty(user?.userAddress)) {
            et_agency_address.text = user?.userAddress
        }
        if (!TextUtils.isEmpty(user?.remark)) {
            et_agency_remark.text = user?.remark
        }
    }

    /**
     * Treats the call as successful only when the response's message entry is empty, then shows
     * the image at the returned path. Unlike the license flow, the returned path is not stored in
     * any field.
     */
    private fun uploadAvatar(photoPath: String) {
        userInfoService.uploadUserAvatar(buildImagePart(photoPath))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Map<String, String>>(context) {
                override fun onNext(message: Map<String, String>) {
                    if (message["message"] == "") {
                        ImageLoader2.loadImage(message["path"], iv_avatar_icon)
                        ToastHelper.showTip("头像上传成功")
                    }
                }
            })
    }

    /**
     * On success the returned path is kept in licensePath, so a later address or remark edit
     * forwards the new license.
     */
    private fun uploadLicense(photoPath: String) {
        userInfoService.uploadLicenseImage(buildImagePart(photoPath))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Map<String, String>>(context) {
                override fun onNext(message: Map<String, String>) {
                    if (message["message"] == "") {
                        licensePath = message["path"]!!
                        ImageLoader2.loadImage(message["path"], iv_business_license)
                        ToastHelper.showTip("营业执照上传成功")
                    }
                }
            })
    }

    /**
     * Compresses the photo first, then sends it as a single form part named photo, using the
     * compressed file's name and an image/jpg type. Both upload endpoints therefore receive the
     * same field name.
     */
    private fun buildImagePart(photoPath: String): MultipartBody {
        val carImage = ImageFileUtils.compressAndSave(photoPath)
        val carImageType = MediaType.parse("image/jpg")
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("photo", carImage.name, RequestBody.create(carImageType, carImage))
            .build()
    }

    /**
     * requestCode is not checked, so any permission result counts. If any entry is denied,
     * handling goes to super. If all are granted, the camera opens, and an empty grantResults
     * array also counts as granted because the flag starts true.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var grantSuccess = true
        for (grantResult in grantResults) {
            val success = (grantResult == PackageManager.PERMISSION_GRANTED)
            if (!success) {
                grantSuccess = false
            }
        }
        if (!grantSuccess) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            // Opens the camera only if the photo dialog is still showing, so a result that arrives
            // after the dialog was dismissed does nothing.
            if (photoDialog.dialog != null && photoDialog.dialog.isShowing) {
                GalleryFinal.openCamera(requestCodeCamera, functionConfig, photoCallback)
                photoDialog.dismissDialog()
            }
        }
    }

    /**
     * Order matters: initLoading creates the service that loadUserInfo uses.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLoading()
        loadUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // true when the picked photo is the avatar, false when it is the business license
    private var isAvatarUpload = true

    override fun onClick(v: View) {
        when (v.id) {
            // Without camera permission the branch requests it and returns, leaving the dialog
            // open so the permission handler can find it showing.
            R.id.tv_camera -> {
                val cameraGrant = AppUtils.checkPermission(context, Manifest.permission.CAMERA)
                if (!cameraGrant) {
                    ActivityCompat.requestPermissions(
                        activity!!, arrayOf(Manifest.permission.CAMERA),
                        StorageKeys.getPermissionRequestCode()
                    )
                    return
                } else {
                    GalleryFinal.openCamera(requestCodeCamera, functionConfig, photoCallback)
                    photoDialog.dismissDialog()
                }
            }
            // The gallery path opens without any permission check in this code.
            R.id.tv_photo -> {
                GalleryFinal.openGallerySingle(requestCodePhoto, functionConfig, photoCallback)
                photoDialog.dismissDialog()
            }
            R.id.tv_dialog_cancel -> photoDialog.dismissDialog()
            R.id.iv_avatar_icon -> {
                isAvatarUpload = true
                // Builds a fresh dialog on each tap, replacing the previous reference, and binds
                // its three buttons back to this fragment's onClick.
                photoDialog = ConvertDialog.newInstance()
                    .setDialogWidth(R.layout.dialog_photo_layout)
                    .setConvertListener(object : DialogConvertListener() {
                        override fun bind(holer: ViewHolder, dialog: BaseDialog2) {
                            holer.setOnClickListener(R.id.tv_camera, this@AgentsInfoFragment)
                            holer.setOnClickListener(R.id.tv_photo, this@AgentsInfoFragment)
                            holer.setOnClickListener(R.id.tv_dialog_cancel, this@AgentsInfoFragment)
                        }
                    })
                photoDialog.setDimAmount(0.3f)
                    .setBottom(true)
                    .show(fragmentManager!!, "avatarDialog")
            }
            // Any of these three views opens the same dialog for the license, reusing the same tag
            // as the avatar dialog.
            R.id.ll_upload_pic, R.id.tv_business_title, R.id.tv_business_tips -> {
                isAvatarUpload = false
                photoDialog = ConvertDialog.newInstance()
                    .setDialogWidth(R.layout.dialog_photo_layout)
                    .setConvertListener(object : DialogConvertListener() {
                        override fun bind(holer: ViewHolder, dialog: BaseDialog2) {
                            holer.setOnClickListener(R.id.tv_camera, this@AgentsInfoFragment)
                            holer.setOnClickListener(R.id.tv_photo, this@AgentsInfoFragment)
                            holer.setOnClickListener(R.id.tv_dialog_cancel, this@AgentsInfoFragment)
                        }
                    })
                photoDialog.setDimAmount(0.3f)
                    .setBottom(true)
                    .show(fragmentManager!!, "avatarDialog")
            }
            // The agent name, contact and phone fields are display-only, and tapping one only
            // shows a warning toast.
            R.id.tv_just_show -> {
                ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.agent_cannot_modify)
            }
            R.id.tv_linkman_contacts -> {
                ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.linkman_cannot_modify)
            }
            R.id.tv_linkman_phone -> {
                ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.phone_cannot_modify)
            }
            // Passes the current Alipay account and phone; both extras are null if the user has
            // not loaded yet.
            R.id.tv_alipay_title, R.id.tv_show_and_modify -> {
                val intent = Intent(context, AlipayInfoActivity::class.java)
                intent.putExtra("alipayAccount", user?.alipayAccount)
                intent.putExtra("bindPhone", user?.userPhone)
                startActivity(intent)
            }
            // Builds the map ModifyAddressActivity receives. Remark defaults to an empty value,
            // while address and licensePath are added only when present. For example, address A
            // with a null remark and no license gives type=address, remark empty, address=A.
            R.id.et_agency_address -> {
                val iUser = user ?: return
                val params = HashMap<String, String>()
                params["type"] = "address"
                if (!TextUtils.isEmpty(licensePath)) {
                    params["licensePath"] = licensePath!!
                }
                params["remark"] = iUser.remark ?: ""
                if (iUser.userAddress != null) {
                    params["address"] = iUser.userAddress!!
                }
                val intent = Intent(context, ModifyAddressActivity::class.java)
                intent.putExtra("params", params)
                startActivity(intent)
            }
            // Mirrors the address branch with the roles swapped: address defaults to an empty
            // value, and remark is added only when it is non-null.
            R.id.et_agency_remark -> {
                val iUser = user ?: return
                val params = HashMap<String, String>()
                params["type"] = "remark"
                if (!TextUtils.isEmpty(licensePath)) {
                    params["licensePath"] = licensePath!!
                }
                params["address"] = iUser.userAddress ?: ""
                if (iUser.remark != null) {
                    params["remark"] = iUser.remark!!
                }
                val intent = Intent(context, ModifyAddressActivity::class.java)
                intent.putExtra("params", params)
                startActivity(intent)
            }
        }
    }
}
