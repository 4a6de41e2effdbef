/*
 * Shows custom toasts through one shared Toast held by a lazily created singleton, which init must
 * create before any show call, or obtainToast throws. Each show method picks the pic or hook
 * layout and reuses the cached view when the layout id matches, otherwise inflating a new one. It
 * then fills the view, sets gravity, calls showToast and finally records the layout, image, text
 * and text resource it used. showToast compares those recorded values with the new ones. If the
 * toast view is attached and anything differs, it hides the toast by reflection and posts the
 * singleton as a Runnable 100 ms later so run shows it again.
 */
package cn.belreren.etao.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.view.ViewCompat
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import cn.belreren.etao.R
import cn.belreren.etao.utils.AppUtils
import java.lang.reflect.InvocationTargetException

/**
 * Implements Runnable so showToast can post the singleton on the toast view; run then re-shows the
 * shared toast after a hide.
 */
class ToastHelper(context: Context?) : Runnable {

    /**
     * Last-shown state, read by showToast and written by each show method only after showToast
     * returns; 0 and the empty string mean nothing has been shown yet.
     */
    private var toastView: View? = null
    private var toast: Toast? = null
    private var layoutId: Int = 0

    private var imageRes: Int = 0
    private var text: String = ""
    private var textRes: Int = 0
    private val context: Context

    init {
        if (context == null) {
            throw KotlinNullPointerException("初始化ToastUtils的context不可为null!!")
        }
        // Keeps the application context for building the toast; a null context throws in the
        // constructor instead.
        this.context = context.applicationContext
    }

    override fun run() {
        obtainToast()?.show()
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: ToastHelper? = null

        @SuppressLint("StaticFieldLeak")
        private lateinit var mContext: Context

        /**
         * Only the first call creates the instance; later calls return it and ignore their
         * argument, so mContext, used for inflating layouts, stays the first context passed.
         */
        fun init(context: Context?): ToastHelper? {
            if (instance == null) {
                instance = ToastHelper(context)
                mContext = context!!
            }
            return instance
        }

        /**
         * Creates the toast once, using makeText (which supplies a default view) when no view is
         * cached and a bare Toast otherwise; later calls return the same object.
         */
        private fun obtainToast(): Toast? {
            if (instance == null) {
                throw IllegalStateException("尚未初始化ToastUtils")
            }
            if (instance!!.toast == null) {
                instance!!.toast = if (instance!!.toastView == null) {
                    Toast.makeText(instance!!.context, "", Toast.LENGTH_SHORT)
                } else {
                    Toast(instance!!.context)
                }
            }
            return instance!!.toast
        }

        private fun showToast(layoutId: Int, text: String, imageRes: Int?, textRes: Int?,
                              duration: Int) {
            val toast = obtainToast()
            toast?.duration = duration

            var needUpdate = false // UI需要刷新
            var toastCanceled = false // 当前Toast未显示
            var imageChanged = false  // 是否需要更新图标
            var textChanged = false // 是否需要跟新文字
            var textWatched = false // 是否需要更新文字资源


            when {
                // A layout change alone forces an update; otherwise the image, text and
                // text-resource comparisons decide, and a null textRes never counts as a change.
                // For showTip, imageRes is null, so imageChanged is true whenever the same layout
                // is reused.
                instance!!.layoutId != layoutId -> {
                    // 布局文件已经发生变化，需要重新启动Toast
                    needUpdate = true
                }
                else -> {
                    // 图标是否发生变化
                    imageChanged = instance!!.imageRes != imageRes
                    // 文字是否发生变化
                    textChanged = instance!!.text != text
                    // 文字资源是否发生变化
                    textWatched = if (textRes == null) false else instance!!.textRes != textRes
                }
            }


            when (toast!!.duration) {
                Toast.LENGTH_SHORT -> {
                }
                Toast.LENGTH_LONG -> {
                }
                else -> {
                }
            }
            // 仅在UI内容发生变化更改UI
            if (ViewCompat.isAttachedToWindow(toast.view!!) && (needUpdate || imageChanged || textWatched || textChanged)) {
                // Example: showing a new image on the pic layout while the old toast is still
                // attached hides it, then run calls show 100 ms later; toastCanceled skips the
                // immediate show below.
                hideToast()
                obtainToast()?.view!!.postDelayed(instance, 100)
                toastCanceled = true
            }

            // Reached when the view is not attached or nothing changed, so the toast is shown
            // right away.
            if (!toastCanceled) {
                obtainToast()?.show()
            }
        }

        @SuppressLint("PrivateApi")
        private fun hideToast() {
            // Reads Toast's private mTN field and invokes its hide method; any of the four caught
            // reflection failures is only printed, and the toast is left as it was.
            if (instance != null && instance!!.toast != null) {
                try {
                    val mTNField = Toast::class.java.getDeclaredField("mTN")
                    mTNField.isAccessible = true
                    val mTN = mTNField.get(instance!!.toast)
                    val mTNHideMethod = mTN.javaClass.getDeclaredMethod("hide")
                    mTNHideMethod.isAccessible = true
                    mTNHideMethod.invoke(mTN)
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }


        /**
         * Resolves the text through AppUtils.getString2 and passes "" as text, so textChanged
         * compares the stored text with the empty string.
         */
        fun showImageAndTextRes(@DrawableRes imageRes: Int, @StringRes textRes: Int) {
            val toast = obtainToast()
            // The view is filled before showToast runs, so change detection relies on the stored
            // previous values, not on the view contents.
            val view = if (instance?.layoutId == R.layout.view_toast_pic) {
                instance!!.toastView!!
            } else {
                val newView = View.inflate(mContext, R.layout.view_toast_pic, null)
                toast?.view = newView
                newView
            }
            view.findViewById<ImageView>(R.id.toast_iv_pic)!!.setImageResource(imageRes)
            view.findViewById<TextView>(R.id.toast_tv_tip)!!.text = AppUtils.getString2(mContext, textRes)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            showToast(R.layout.view_toast_pic, "", imageRes, textRes, Toast.LENGTH_SHORT)

            // Stored after showToast because showToast must compare against the previous call's
            // values.
            instance!!.layoutId = R.layout.view_toast_pic
            instance!!.imageRes = imageRes
            instance!!.text = ""
            instance!!.textRes = textRes
            instance!!.toastView = view
        }


        /**
         * Passes a null textRes, so textWatched stays false, and leaves the stored textRes
         * unchanged.
         */
        fun showImageAndText(@DrawableRes imageRes: Int, text: String) {
            val toast = obtainToast()
            val view = if (instance?.layoutId == R.layout.view_toast_pic) {
                instance!!.toastView!!
            } else {
                val newView = View.inflate(mContext, R.layout.view_toast_pic, null)
                toast?.view = newView
                newView
            }
            view.findViewById<ImageView>(R.id.toast_iv_pic)!!.setImageResource(imageRes)
            view.findViewById<TextView>(R.id.toast_tv_tip)!!.text = text
            toast?.setGravity(Gravity.CENTER, 0, 0)
            showToast(R.layout.view_toast_pic, text, imageRes, null, Toast.LENGTH_SHORT)

            instance!!.layoutId = R.layout.view_toast_pic
            instance!!.imageRes = imageRes
            instance!!.toastView = view
            instance!!.text = text
        }


        fun showTip(tip: String) {
            val toast = obtainToast()
            val view = if (instance?.layoutId == R.layout.view_toast_hook) {
                instance!!.toastView!!
            } else {
                val newView = View.inflate(mContext, R.layout.view_toast_hook, null)
                toast?.view = newView
                newView
            }
            // Uses a safe call, so a missing text view leaves the tip unset instead of throwing.
            view.findViewById<TextView>(R.id.tv_toast_tips)?.text = tip
            toast?.setGravity(Gravity.CENTER, 0, 0)
            showToast(R.layout.view_toast_hook, tip, null, null, Toast.LENGTH_SHORT)

            instance!!.layoutId = R.layout.view_toast_hook
            instance!!.toastView = view
            instance!!.text = tip
        }

        /**
         * Uses the same pic layout as the centered variants, so switching between them reuses the
         * cached view and only the gravity differs, with a 50 dp bottom offset converted by
         * AppUtils.dp2px.
         */
        fun showImageAtBottom(@DrawableRes imageRes: Int, text: String) {
            val toast = obtainToast()
            val view = if (instance?.layoutId == R.layout.view_toast_pic) {
                instance!!.toastView!!
            } else {
                val newView = View.inflate(mContext, R.layout.view_toast_pic, null)
                toast?.view = newView
                newView
            }
            view.findViewById<ImageView>(R.id.toast_iv_pic)!!.setImageResource(imageRes)
            view.findViewById<TextView>(R.id.toast_tv_tip)!!.text = text
            toast?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, AppUtils.dp2px(instance?.
                    context!!, 50f))
            showToast(R.layout.view_toast_pic, text, imageRes, null, Toast.LENGTH_SHORT)

            instance!!.layoutId = R.layout.view_toast_pic
            instance!!.imageRes = imageRes
            instance!!.toastView = view
            instance!!.text = text
        }
    }

}
