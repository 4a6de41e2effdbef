/*
 * Builds a full-height filter panel in a PopupWindow that appears at the right edge of the screen.
 * The constructor does all the setup before show can be called: it inflates the layout, styles the
 * reset button and panel, fills the list with sample beans and configures the window. show tells
 * the listener the panel is visible and then opens the window. Every close, whether from an
 * outside touch, the reset button or dismiss, reports hidden through the dismiss listener. The
 * item decoration reads the same list the adapter holds, so both must stay in step.
 */
package cn.belreren.etao.view.popup

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.product.ConditionalSelectionBean
import cn.belreren.etao.ui.adapter.product.ConditionalSelectionAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ScreenUtils
import cn.belreren.etao.utils.drawable.DrawableFactory

class ConditionalSelectionPopup(private val context: Context, width: Int) : View.OnClickListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var confirmTextView: TextView
    private lateinit var resetTextView: TextView
    private lateinit var adapter: ConditionalSelectionAdapter

    // 弹窗根布局
    private lateinit var rootView: View

    private lateinit var popWindow: PopupWindow

    private var backListener: OnVisibilityChangeListener? = null

    init {
        initView(width)
    }

    /**
     * 参数设置
     */
    private fun initView(width: Int) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.ly_conditional_selection, null)
        // The last argument makes the window focusable, so it receives key events such as back,
        // which also close it.
        this.popWindow = PopupWindow(rootView, width, ViewGroup.LayoutParams.MATCH_PARENT, true)
        this.recyclerView = this.rootView.findViewById(R.id.rv_list)!!
        this.confirmTextView = this.rootView.findViewById(R.id.tv_confirm)!!
        this.resetTextView = this.rootView.findViewById(R.id.tv_reset)!!
        this.resetTextView.background = DrawableFactory.createHexStrokedDrawable(context, "#ffffff", 18, "#2F2F2F", 1) as Drawable?
        this.resetTextView.setOnClickListener(this)
        val constraintLayout = this.rootView.findViewById<View>(R.id.cl_selection) as ConstraintLayout
        val radii = DrawableFactory.createCornerRadii(context, 18f, 0f, 18f, 0f)
        constraintLayout.background = DrawableFactory.createSolidDrawable(context, R.color.colorWhite, radii) as Drawable?

        val params = recyclerView.layoutParams as LinearLayout.LayoutParams
        // A top margin of one status bar height keeps the first row below the status bar, because
        // the window is stretched over the whole screen.
        params.topMargin = AppUtils.getStatusBarHeight(context)
        this.recyclerView.layoutParams = params
        this.recyclerView.layoutManager = LinearLayoutManager(context)
        val list = ArrayList<ConditionalSelectionBean>()
        this.adapter = ConditionalSelectionAdapter(list)
        // This creates ten rows: indices 0 to 8 become type 1 with ten ConditionalBean children
        // each, and index 9 becomes type 2 with no dataList.
        for (i in 0 until 10) {
            val bean = ConditionalSelectionBean()
            if (i < 9) {
                bean.type = 1
                val conditionalList = ArrayList<ConditionalSelectionBean.ConditionalBean>()
                bean.dataList = conditionalList
                for (i1 in 0 until 10) {
                    bean.dataList?.add(ConditionalSelectionBean.ConditionalBean())
                }
            } else {
                bean.type = 2
            }
            this.adapter.getList().add(bean)
        }
        this.recyclerView.adapter = this.adapter

        this.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val conditionalBean = adapter.getList()[position]
                // The gap under each row depends on that bean's isShow: 20dp when it is set and
                // 1dp otherwise, converted to pixels with the view's context.
                outRect.bottom = AppUtils.dp2px(view.context, if (conditionalBean.isShow) 20f else 1f)
            }
        })

        this.popWindow.isTouchable = true

        // true:点击PopupWindow以外的区域会让PopupWindow消失
        this.popWindow.isOutsideTouchable = true

        this.popWindow.setBackgroundDrawable(null)

        // 通过反射让PopupWindow布局延伸到整个屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上
            try {
                // Sets PopupWindow's private mLayoutInScreen to true. If the field is missing or
                // cannot be accessed, the error is printed and the window keeps its default layout
                // bounds.
                val mLayoutInScreen = PopupWindow::class.java!!.getDeclaredField("mLayoutInScreen")
                mLayoutInScreen.isAccessible = true
                mLayoutInScreen.set(popWindow, true)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        this.popWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                backListener?.onVisibilityChanged(false)
            }
        })

    }

    fun dismiss() {
        this.popWindow.dismiss()
    }

    fun show(view: View) {
        var windowHeight = 0
        // The vertical offset is the navigation bar height when one exists, otherwise 0. In that
        // case context must be an Activity or the cast fails.
        if (ScreenUtils.hasNavigationBar(context)) {
            windowHeight = ScreenUtils.getNavigationBarHeight(context as Activity) + windowHeight
        }
        // The listener hears true before the window opens; the matching false comes from the
        // dismiss listener set in initView.
        backListener?.onVisibilityChanged(true)
        this.popWindow.showAtLocation(view, Gravity.RIGHT, 0, windowHeight)
    }

    fun setBackListener(back: OnVisibilityChangeListener) {
        this.backListener = back
    }

    fun getBackListener(): OnVisibilityChangeListener? {
        return backListener
    }

    /**
     * Only the reset button registers this listener, so tapping reset closes the popup and
     * triggers the false visibility callback.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    interface OnVisibilityChangeListener {
        fun onVisibilityChanged(visible: Boolean)
    }
}
