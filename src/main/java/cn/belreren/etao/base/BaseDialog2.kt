/*
 * Base DialogFragment that inflates a layout chosen by the subclass, hands it to the subclass
 * through a ViewHolder, and sizes and places its window from values set through chained setters.
 * The setters only store fields. onStart calls applyWindowAttributes, which turns those fields
 * into the window's width, height, gravity, dim and animation, so values set before the dialog
 * starts take effect when it starts. onSaveInstanceState writes the same fields to the Bundle and
 * onCreate reads them back, so they survive re-creation. show keeps the FragmentManager so
 * dismissDialog can later commit a removal when the dialog is not showing.
 */
package cn.belreren.etao.base

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cn.belreren.etao.R
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ViewHolder

/**
 * 基类弹出框
 */
abstract class BaseDialog2 : DialogFragment() {

    /**
     * Bundle keys for each setting; onSaveInstanceState and onCreate must use the same key for
     * each field.
     */
    companion object {

        private var marginKey = "margin"
        private var widthKey = "width"
        private var heightKey = "height"
        private var dimAmountKey = "dim_amount"
        private var bottomKey = "bottom"
        private var cancelKey = "cancel"
        private var animStyleKey = "anim_style"
        private var layoutIdKey = "layout_id"
        val listenerKey = "listener"
    }

    /**
     * Horizontal margin, used only when width is 0: the window width becomes the screen width
     * minus twice this margin after AppUtils.dp2px converts it.
     */
    private var margin: Int = 0
    /**
     * -1 means wrap content, 0 means screen width less the margins, and any other value is used as
     * the window width.
     */
    private var width: Int = 0
    /**
     * 0 means wrap content; any other value is used as the window height.
     */
    private var height: Int = 0
    private var dimAmount = 0.5f
    private var bottom: Boolean = false
    /**
     * Kept here and pushed to the dialog in applyWindowAttributes, because the overridden
     * setCancelable only records it.
     */
    private var cancelable: Boolean = false
    /**
     * -1 leaves the window animations untouched, 0 selects R.style.dialog_default_animation, and
     * any other value is used as the style resource.
     */
    private var animStyle: Int = 0
    private var layoutId: Int = 0
    private var rootView: View? = null
    /**
     * Set by show and used by dismissDialog to remove this fragment when the dialog is not
     * showing.
     */
    private var fragmentManager: FragmentManager? = null
    private var clickListener: OnItemClickListener? = null
    private var viewCache: HashMap<*,*>? = null

    /**
     * The layout from getLayoutResource is assigned first, so on re-creation the saved layoutId
     * replaces it, and a layout set through setLayoutId is kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog)
        layoutId = getLayoutResource()
        savedInstanceState?.let {
            margin = it.getInt(marginKey)
            width = it.getInt(widthKey)
            height = it.getInt(heightKey)
            dimAmount = it.getFloat(dimAmountKey)
            bottom = it.getBoolean(bottomKey)
            cancelable = it.getBoolean(cancelKey)
            animStyle = it.getInt(animStyleKey)
            layoutId = it.getInt(layoutIdKey)
        }
    }

    /**
     * 应用窗口属性
     */
    private fun applyWindowAttributes() {
        val dialog = getDialog()
        val window: Window? = if (dialog != null) dialog.getWindow() else null
        if (window != null) {
            val attributes = window.getAttributes()
            attributes.dimAmount = dimAmount
            if (bottom) attributes.gravity = Gravity.BOTTOM
            if (width != -1) {
                if (width == 0) {
                    // Example: on a 1080 px wide screen, if dp2px turns the margin into 32, the
                    // width is 1080 − 2 × 32 = 1016.
                    val width = AppUtils.getScreenWidth(context!!) - 2 * AppUtils.dp2px(context!!, margin.toFloat())
                    attributes.width = width
                } else
                    attributes.width = width
            } else
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            if (height != 0) attributes.height = height else attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (animStyle != -1) {
                // The default is written back into the field, so onSaveInstanceState later saves
                // the resource id and not 0.
                if (animStyle == 0) animStyle = R.style.dialog_default_animation
                window.setWindowAnimations(animStyle)
            }
            // The attributes only reach the window when they are assigned back to it.
            window.attributes = attributes
        }
        // Calls the DialogFragment version directly because this class's override only stores the
        // flag.
        super.setCancelable(cancelable)
    }


    /**
     * 获得资源ID
     *
     * @return 获得资源ID
     */
    @LayoutRes
    abstract fun getLayoutResource(): Int

    /**
     * 绑定View
     *
     * @param holder ViewHolder
     */
    abstract fun bindView(holder: ViewHolder, messageDialog: BaseDialog2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // layoutId must name a valid layout by this point. It is inflated without attaching it to
        // the container.
        rootView = inflater.inflate(layoutId, container, false)
        bindView(ViewHolder.create(rootView!!), this)
        if (dialog != null) {
            dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dialog?.isShowing == true) {
                        dialogInterface.dismiss()
                    }
                }
                // Returning false leaves the key event unconsumed, so the dialog's own Back
                // handling still runs after the dismiss.
                false
            }
        }
        return rootView!!
    }

    /**
     * 设置资源ID
     *
     * @param layoutId 资源ID
     */
    protected fun setLayoutId(@LayoutRes layoutId: Int) {
        // Only affects views inflated later. A call made before onCreate is overwritten there by
        // getLayoutResource.
        this.layoutId = layoutId
    }

    protected fun getLayoutId(): Int = layoutId

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.let {
            it.putInt(marginKey, margin)
            it.putInt(widthKey, width)
            it.putInt(heightKey, height)
            it.putFloat(dimAmountKey, dimAmount)
            it.putBoolean(bottomKey, bottom)
            it.putBoolean(cancelKey, cancelable)
            it.putInt(animStyleKey, animStyle)
            it.putInt(layoutIdKey, layoutId)
        }

    }

    /**
     * 显示Dialog
     *
     * @param manager fragmentManager
     * @param tag     tag
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // If the fragment is not added yet, a removal is committed first and then the normal show
        // adds it. If it is already added, the fragment is only made visible, not added again.
        fragmentManager = manager
        when {
            //dialog已创建但尚未添加
            (dialog != null && !isAdded) -> {
                manager.beginTransaction().remove(this).commitAllowingStateLoss()
                super.show(manager, tag)
            }
        //如果dialog没有创建直接调用show()
            (dialog == null && !isAdded) -> {
                manager.beginTransaction().remove(this).commitAllowingStateLoss()
                super.show(manager, tag)
            }
            else ->
                //dialog已经添加
                manager.beginTransaction().show(this).commitAllowingStateLoss()



        }
    }

    /**
     * Setters return this so calls can be chained. Their values reach the window at the next
     * onStart.
     */
    fun setBottom(bottom: Boolean): BaseDialog2 {
        this.bottom = bottom
        return this
    }


    fun setAnimStyle(animStyle: Int): BaseDialog2 {
        this.animStyle = animStyle
        return this
    }


    /**
     * Only records the flag; applyWindowAttributes passes it to the dialog at onStart.
     */
    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }


    fun setMargin(margin: Int): BaseDialog2 {
        this.margin = margin
        return this
    }


    fun setWidth(width: Int): BaseDialog2 {
        this.width = width
        return this
    }


    fun setHeight(height: Int): BaseDialog2 {
        this.height = height
        return this
    }


    fun setDimAmount(dimAmount: Float): BaseDialog2 {
        this.dimAmount = dimAmount
        return this
    }


    fun getRootView(): View? {
        return rootView
    }


    fun getClickListener(): OnItemClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: OnItemClickListener?) {
        this.clickListener = clickListener
    }


    /**
     * Same as setClickListener but returns this for chaining.
     */
    fun setOnClickListener3(clickListener: OnItemClickListener): BaseDialog2 {
        this.clickListener = clickListener
        return this
    }

    /**
     * The window exists by now, so the stored attributes can be applied; this repeats on every
     * start.
     */
    override fun onStart() {
        super.onStart()
        applyWindowAttributes()
    }

    /**
     * 消失dialog
     */
    fun dismissDialog() {
        // If the dialog is not showing, this falls back to a removal through the manager saved by
        // show. If show was never called, nothing happens.
        val dialog = getDialog()
        if (dialog != null) {
            //如果在显示，尝试隐藏dialog
            if (dialog.isShowing()) {
                dialog.dismiss()
                return
            }
        }
        if (fragmentManager != null) {
            //dialog为空或未显示时，通过FragmentManager提交事务
            val fragmentTransaction = fragmentManager?.beginTransaction()
            fragmentTransaction?.remove(this)?.commitAllowingStateLoss()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()//清除view的缓存
    }

    /**
     * Open so subclasses can clear their own caches when the view is destroyed.
     */
    open fun clearViewCache() {
        if (viewCache != null) {
            viewCache?.clear()
        }
    }

    fun <T : View> findView(viewId: Int): T {
        // Throws a NullPointerException before onCreateView or when the id is not in the layout;
        // the cast to T is not checked.
        return rootView?.findViewById<T>(viewId)!!
    }
}
