/*
 * Shows one product image full screen, from the path passed in the intent. The save button
 * downloads that same image as a PNG into DCIM/EDS on external storage. The download and file
 * writing run on an io thread. Results come back on the main thread: on success the media scanner
 * is told about the file and a toast confirms it, and on failure the error is logged and a toast
 * reports it. imagePath is set in onCreate and read later by the save step.
 */
package cn.belreren.etao.ui.activity.product

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_product_big_image.*
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.UUID

class ProductBigImageActivity : BaseActivity(), View.OnClickListener {
    /**
     * Tag for the stack trace logged when a save fails.
     */
    val logTag = "ProductBigImageActivity"
    /**
     * Read from the "imgaePath" extra in onCreate. The save step asserts it is non-null, so a
     * missing extra makes a save end in the failure toast.
     */
    var imagePath: String? = null
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.back -> {
                finish()
            }
            R.id.save -> {
                // Both storage permissions are requested together, but only the write grant is
                // checked before saving.
                val permissionList: ArrayList<String> = ArrayList()
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                // Without the grant the permission is asked for and nothing is saved; the user
                // taps again once it is given.
                AppUtils.requestPermissions(getContext() as Activity,
                        permissionList)
                if (!AppUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) return
                ToastUtils.showToast("开始下载图片，请稍后")
                // The work inside create runs on an io thread. Any exception thrown there, such as
                // from a null imagePath, is routed to the error callback.
                Observable.create(ObservableOnSubscribe<File> {
                    // The minute stamp is followed by a random part, so saves in the same minute
                    // each get their own file.
                    val image = "${SimpleDateFormat("yyyyMMddHHmm").format(Date())}_${UUID.randomUUID()}.png"
                    val bitmap = ImageLoader2.loadBitmap(url = imagePath!!,context = getContext(),width = Int.MIN_VALUE,height = Int.MIN_VALUE)
                    // Appending DIRECTORY_DCIM and "/EDS" to the external storage root gives
                    // DCIM/EDS. mkdirs also creates any missing parent folders.
                    val saveFile = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/EDS")
                    if (!saveFile.exists()) {
                        saveFile.mkdirs()
                    }
                    val imageFile = File(saveFile, image)
                    //如果图片已经存在，那么就先删除然后再保存
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }
                    try {
                        // Although the stream opens in append mode, writing starts at the
                        // beginning, because any file with this name was just deleted.
                        val out = FileOutputStream(imageFile, true)
                        // PNG is lossless, so the quality value 80 does not change the output.
                        bitmap?.compress(Bitmap.CompressFormat.PNG, 80, out)
                        out.flush()
                        out.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        it.onError(e)
                    }
                    // Emitted only after the stream is closed, so the success branch gets a
                    // finished file.
                    it.onNext(imageFile)
                }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe({
                      // Telling the media scanner about the file lets gallery apps list it.
                      sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(it)))
                      ToastUtils.showToast("保存成功")
                  },{
                      // The full stack trace is written to the log under logTag before the failure
                      // toast.
                      val sw = StringWriter()
                      it.printStackTrace(PrintWriter(sw))
                      Log.e(logTag,sw.toString())
                      ToastUtils.showToast("保存失败")
                  })
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_product_big_image)
        imagePath = intent.getStringExtra("imgaePath")
        // The image is shown right away from the same path that a save downloads again.
        ImageLoader2.loadPhoto(imagePath,big_image)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getToolbar(): Toolbar? = null
}
