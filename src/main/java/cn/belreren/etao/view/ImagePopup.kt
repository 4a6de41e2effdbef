/*
 * Shows a full-screen popup that pages through image URLs, starting at a chosen image, and saves
 * the current image to the device. show builds the pager and an "n/total" label that
 * PageIndexListener keeps in step with paging. The download button parses that label back into an
 * index and calls saveImage, which checks storage permission and then runs an RxJava chain.
 * SaveImageSubscriber loads and writes the file on a computation thread, and the result reaches
 * SaveSuccessConsumer or SaveErrorConsumer on the main thread. The popup is held in shared object
 * state, so only the most recent one can be dismissed through it.
 */
package cn.belreren.etao.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import cn.belreren.etao.R
import cn.belreren.etao.ui.adapter.filter2.ImagePagerAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date

object ImagePopup {

    /**
     * Replaced on every show; DismissClickListener dismisses whatever is stored here.
     */
    private var popupWindow: PopupWindow? = null

    private val colors = ArrayList<Int>().apply {
        add(Color.BLACK)
        add(Color.GRAY)
        add(Color.WHITE)
    }

    /**
     * The label is 1-based "current/total", and DownloadClickListener parses it back, so the
     * format and that parsing must change together.
     */
    private var indexFormat = "%s/%s"
    class SaveImageSubscriber(private val imagePath: String, private val context: Context) : ObservableOnSubscribe<File> {
        override fun subscribe(it: ObservableEmitter<File>) {
            // Names have millisecond precision; an existing file with the same name is deleted
            // below.
            val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS")
            val name: String = sdf.format(Date()) + ".png"
            val bitmap = ImageLoader2.loadBitmap(imagePath, context, Int.MIN_VALUE, Int.MIN_VALUE)
            // Files go to an EDS folder under the external DCIM directory, which is created on
            // first save.
            val file = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/EDS")
            if (!file.exists()) {
                file.mkdirs()
            }
            val destFile = File(file, name)
            if (destFile.exists()) {
                destFile.delete()
            }
            try {
                val fos = FileOutputStream(destFile, true)
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
                it.onError(e)
            }
            it.onNext(destFile)
        }
    }

    class SaveSuccessConsumer(private val context: Context) : Consumer<File> {
        override fun accept(t: File) {
            // Asks the media scanner to index the new file so it appears in the gallery.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(t)))
            ToastUtils.showToast("保存成功")
        }
    }

    object SaveErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            val sw = StringWriter()
            t.printStackTrace(PrintWriter(sw))
            ToastUtils.showToast("保存失败")
        }
    }

    class PageIndexListener(private val indexView: TextView, private val images: MutableList<String>) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(value: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // position is 0-based, so the third of five pages shows "3/5".
            indexView.text = String.format(indexFormat, position + 1, images.size)
        }

    }

    class DownloadClickListener(private val context: Context, private val indexView: TextView, private val images: MutableList<String>) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show()
            val indexText = indexView.text.toString()
            // Reads the number before "/" and subtracts one; label "3/5" gives index 2 into
            // images.
            val index = (indexText.substring(0, indexText.indexOf("/")).toInt()) - 1
            saveImage(images[index], context)
        }
    }

    object DismissClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            popupWindow!!.dismiss()
        }
    }

    fun show(images: MutableList<String>, id: String, view: View, mContext: Context) {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_up_image, null, false)
        // The last argument makes the popup focusable, so it takes touches and key events while
        // shown.
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        val pager = contentView.findViewById<View>(R.id.vp_product_images_detail) as CustomViewPager
        val index = contentView.findViewById<View>(R.id.tv_product_image_index) as TextView
        val download = contentView.findViewById<View>(R.id.tv_product_download) as ImageView
        pager.adapter = ImagePagerAdapter(mContext, popupWindow, images)
        // Linear scan for the first path equal to id. For images [a, b, c] and id b it yields 1,
        // so the label reads "2/3". If id is absent, the result equals images.size.
        val findIndex = {
            var indexTemp = 0
            for (path in images) {
                if (path == id) {
                    break
                }
                indexTemp++
            }
            indexTemp
        }.invoke()
        // The label is set directly because setCurrentItem to the page that is already current,
        // such as 0, does not fire onPageSelected.
        index.text = String.format(indexFormat, findIndex + 1, images.size)
        download.setOnClickListener(DownloadClickListener(mContext, index, images))
        pager.addOnPageChangeListener(PageIndexListener(index, images))
        // Tapping the content view outside its children closes the popup.
        contentView.setOnClickListener(DismissClickListener)
        pager.setCurrentItem(findIndex)
        popupWindow!!.showAsDropDown(view)
    }

    fun saveImage(imagePath: String, mContext: Context) {
        // Without the grant the permission is asked for and nothing is saved; the user taps again
        // once it is given.
        AppUtils.requestPermissions(mContext as Activity, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
        if (!AppUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return
        ToastUtils.showToast("开始下载图片，请稍后")
        // The bitmap load and file write run on a computation thread, and the toasts and media
        // scan broadcast run on the main thread.
        Observable.create(SaveImageSubscriber(imagePath, mContext)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(SaveSuccessConsumer(mContext), SaveErrorConsumer)
    }
}
