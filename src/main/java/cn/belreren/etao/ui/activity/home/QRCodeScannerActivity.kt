/*
 * Scans a QR code with the camera, or decodes one from a single image picked in the gallery, and
 * sends the decoded text to ScanRepository. The scanner view reports results to
 * onScanQRCodeSuccess, which passes a map with key "text" to scanModel.scanCode with this activity
 * as listener. The repository answers through onItemClick on success or onItemChange on failure.
 * onItemClick branches on its requestCode: ScanRepository.scanType carries a login
 * ResponseMessage, and any other code carries a ScanBean whose scene picks the next screen or
 * dialog.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.home.ParaBean
import cn.belreren.etao.bean.home.ScanBean
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.home.ScanRepository
import cn.belreren.etao.ui.activity.product.ProductDetailActivity
import cn.belreren.etao.ui.activity.purchase.ScanSubmitOrderActivity
import cn.belreren.etao.ui.activity.purchase.SubmitOrderActivity
import cn.belreren.etao.utils.ViewHolder
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.ToastHelper
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_qrcode_scanner.*
import java.io.File

/**
 * 扫码
 */
class QRCodeScannerActivity : BaseActivity(), QRCodeView.Delegate, ItemChangeListener<Any> {


    /**
     * Built in onCreate with the base class's loadingConsumer. It serves both the code lookup and
     * the login confirmation, so it must exist before the camera starts in onStart.
     */
    private lateinit var scanModel: ScanRepository

    /**
     * Set only by the "LoginConfrim" scene and kept so that the later scanLogin reply, handled in
     * the scanType branch of onItemClick, can dismiss it. It stays null until then, so the safe
     * calls on it do nothing.
     */
    private var loginDialog: ConvertDialog? = null

    /**
     * Passed to openGallerySingle. The success callback receives the code back but does not check
     * it.
     */
    private val requestCode = 1001

    private val photoListener = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderFailure(requestCode: Int, errorMsg: String?) {
        }

        // Only the first entry is read, which matches the single-selection gallery opened from
        // tv_album.
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>?) {
            resultList?.let {
                val path =it[0].photoPath
                val file = File(path)
                // A path that no longer points to a file gets a warning toast, and the camera scan
                // keeps running.
                if (file.exists()) {
                    // The scanner view's stopSpot() is called before decodeQRCode(path) decodes the selected image
                    // file, so the camera scan and the file decode are not both running at once.
                    zb_view.stopSpot()
                    zb_view.decodeQRCode(path)
                } else {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "图片不存在")
                }
            }
        }
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onScanQRCodeOpenCameraError() {
        showToast("打开相机出错")
    }

    /**
     * setContentView must run before the synthetic view properties such as tv_album and zb_view
     * are touched. It also makes the scanner deliver its results to this activity's Delegate
     * methods.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setLightStatusBar()
        setContentView(R.layout.activity_qrcode_scanner)
        scanModel = ScanRepository(this, loadingConsumer)
        tv_album.setOnClickListener {
            GalleryFinal.openGallerySingle(requestCode, photoListener)
        }
        tb_brcode_scanner.setNavigationOnClickListener { finish() }
        zb_view.setDelegate(this)
    }

    /**
     * The scanner view is released before the base class tears down the activity.
     */
    override fun onDestroy() {
        zb_view.onDestroy()
        super.onDestroy()
    }

    /**
     * The camera preview starts in onStart and stops in onStop, so it only runs while the activity
     * is visible; onDestroy releases the view with onDestroy().
     */
    override fun onStart() {
        super.onStart()
        zb_view.startCamera()
        zb_view.startSpotAndShowRect()
    }

    override fun onStop() {
        zb_view.stopCamera()
        super.onStop()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so the result is non-null inside the first
     * branch. For example, "abc" is sent as {"text": "abc"}.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        if (!TextUtils.isEmpty(result)) {
            val map = hashMapOf<String, String>()
            map["text"] = result!!
            scanModel.scanCode(map, this)
        } else {
            ToastHelper.showImageAndText(R.drawable.warn_icon, "没有相关的产品信息!")
            finish()
        }
    }

    /**
     * Any repository failure gets the same network-error toast and closes the screen, whatever
     * desc or requestCode hold.
     */
    override fun onItemChange(desc: Any?, requestCode: Int) {
        ToastHelper.showImageAndText(R.drawable.warn_icon, "网络异常")
        finish()
    }

    override fun onItemClick(t: Any?, requestCode: Int) {
        // A null reply returns without calling finish, so the scanner screen stays open.
        t ?: return
        // 扫码登录结果
        if (requestCode == ScanRepository.scanType) {
            val message = t as ResponseMessage
            // Code 1 means the login was accepted: it shows a tip and closes the login dialog. Any
            // other code shows the server message as a warning. In both cases the finish at the
            // end of the method closes this activity.
            when (message.code) {
                1 -> {
                    ToastHelper.showTip(message.message)
                    loginDialog?.dismissDialog()
                }
                else -> ToastHelper.showImageAndText(R.drawable.warn_icon, message.message)
            }
        } else {
            // 跳转
            val scanBean = t as ScanBean
            // A reply with no scene returns before finish, leaving the scanner open.
            scanBean.scene ?: return
            var intent: Intent? = null
            when (scanBean.scene) {
                "ProductDetail" -> {
                    intent = Intent(getContext(), ProductDetailActivity::class.java)
                    intent!!.putExtra("productId", scanBean.para?.productid)
                }
                "WebSite" -> {
                    intent = Intent(getContext(), WebActivity::class.java)
                    intent.putExtra("uri", scanBean.para?.uri)
                }
                "ConfirmOrder" -> {
                    intent = Intent(getContext(), SubmitOrderActivity::class.java)
                    intent.putExtra("isScan", true)
                    intent.putExtra("scanOrder", Gson().toJson(scanBean.para))
                }
                "OfflineOrderWithoutMoney" -> {
                    intent = Intent(getContext(), ScanSubmitOrderActivity::class.java)
                    intent.putExtra("data", Gson().toJson(scanBean.para))
                    intent.putExtra("scene", scanBean.scene)
                }
                "OfflineOrderWithMoney" -> {
                    intent = Intent(getContext(), ScanSubmitOrderActivity::class.java)
                    intent.putExtra("data", Gson().toJson(scanBean.para))
                    intent.putExtra("scene", scanBean.scene)
                }
                "ShowMessage" -> {
                    // The dialog decides when to leave: the method returns before finish, and
                    // every click on the dialog ends in finish. Type 0 shows one button and type 1
                    // shows two. Any other type keeps the dialog's own defaults.
                    val dialog = FriendshipTipsDialog()
                    dialog.setRemark(scanBean.message!!)
                    if (scanBean.type == 0) {
                        dialog.setConfirmText("我知道了")
                        dialog.setButtonMode(1)
                    } else if (scanBean.type == 1) {
                        dialog.setButtonMode(2)
                        dialog.setConfirmText("马上开通")
                    }
                    dialog.setClickListener(object : OnItemClickListener {
                        override fun onClick(view: View, p: Int, data: Any?) {
                            when (view.id) {
                                R.id.tv_tips_confirm -> {
                                    // Only type 1's confirm button opens the binding screen with
                                    // etbCode. Every other click just closes this activity.
                                    if (scanBean.type == 1) {
                                        val bindIntent = Intent(getContext(), BindEtaoActivity::class.java)
                                        bindIntent.putExtra("etbCode",scanBean.para?.etbCode)
                                        startActivity(bindIntent)
                                    }
                                }
                            }
                            finish()
                        }
                    })
                    dialog.show(supportFragmentManager, "scanDialog")
                    return
                }

                "LoginConfrim" -> {
                    // The sheet sits at the bottom at full height with no dimming. The confirm
                    // button builds a ParaBean from the scanned para and calls scanLogin. Its
                    // reply comes back to onItemClick with scanType, and that branch dismisses the
                    // sheet. Both cancel buttons dismiss the sheet and close the activity.
                    loginDialog = ConvertDialog.newInstance().setDialogWidth(R.layout.dialog_fragment_login_etao)
                    loginDialog?.setConvertListener(object : DialogConvertListener() {
                        override fun bind(holer: ViewHolder, dialog: BaseDialog2) {
                            holer.setOnClickListener(R.id.scan_login, View.OnClickListener {
                                val bean = ParaBean()
                                bean.etaobaoId = scanBean.para?.etaobaoId
                                bean.appKey = scanBean.para?.appKey
                                bean.uid = scanBean.para?.uid
                                scanModel.scanLogin(bean, this@QRCodeScannerActivity)
                            })
                            holer.setOnClickListener(R.id.tv_cancel_login, View.OnClickListener {
                                loginDialog?.dismissDialog()
                                finish()
                            })
                            holer.setOnClickListener(R.id.tb_scan_login, View.OnClickListener {
                                loginDialog?.dismissDialog()
                                finish()
                            })
                        }
                    })
                            ?.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            ?.setBottom(true)
                            ?.setDimAmount(0.0f)
                            ?.show(supportFragmentManager, "scanLoginDialog")
                    // Returning here keeps the activity alive until the login reply or a cancel.
                    return
                }
                "BindETaoBao" -> {
                    // para is dereferenced with !! for all three extras, so a "BindETaoBao" reply
                    // must carry para.
                    intent = Intent(getContext(), ModifyEtaoInfoActivity::class.java)
                    intent.putExtra("currentType", "BindETaoBao")
                    intent.putExtra("etbCode", scanBean.para!!.etbCode)
                    intent.putExtra("uid", scanBean.para!!.uid)
                    intent.putExtra("appKey", scanBean.para!!.appKey)
                }
                else -> return
            }
            if (intent != null)
                startActivity(intent)
        }
        // Reached after a login reply or after a target screen is launched, so the scanner is not
        // left on the back stack.
        finish()
    }
}
