/*
 * Wraps GalleryFinal's single-photo camera and gallery pickers behind one shared callback that
 * forwards results to the current listener. The request code passed to openCamera or openGallery
 * comes back unchanged, so one listener can tell the pickers apart.
 */
package cn.belreren.etao.model

import android.content.Context
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

/**
 * Picks one photo with GalleryFinal, from the camera or the gallery; the result goes to the
 * [GalleryListener] with the request code it was started with.
 */
class GalleryModel(private val context: Context) {

    interface GalleryListener {
        fun onSuccess(requestCode: Int, list: List<PhotoInfo>?)

        fun onFailure(requestCode: Int, msg: String?)
    }

    private var listener: GalleryListener? = null

    /**
     * The listener is read when a result arrives, not when the picker opens, so a null listener at
     * that moment drops the result.
     */
    private val callback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: MutableList<PhotoInfo>?) {
            listener?.onSuccess(reqeustCode, resultList)
        }

        override fun onHanlderFailure(requestCode: Int, errorMsg: String?) {
            listener?.onFailure(requestCode, errorMsg)
        }
    }

    fun setGalleryListener(listener: GalleryListener?) {
        this.listener = listener
    }

    fun openCamera(requestCode: Int) {
        GalleryFinal.openCamera(requestCode, callback)
    }

    fun openGallery(requestCode: Int) {
        GalleryFinal.openGallerySingle(requestCode, callback)
    }
}
