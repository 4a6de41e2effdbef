/*
 * A dialog that inflates a given layout when created, uses it as its content over a transparent
 * window background, and resolves views and click listeners through that inflated root. The root
 * view exists only once onCreate has run (normally when the dialog is first shown), so
 * findViewById and setClickListener must not be called before that. Size and gravity go through
 * the dialog window, fetched on demand and cached.
 */
package cn.belreren.etao.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

open class BaseDialog : android.support.v7.app.AppCompatDialog {


    private var rootView: View? = null

    private val layoutId: Int
    private val context: Context

    constructor(context: Context, layoutId: Int) : super(context) {
        this.context = context
        this.layoutId = layoutId
    }


    constructor(context: Context, layoutId: Int, themeResId: Int) : super(context, themeResId) {
        this.context = context
        this.layoutId = layoutId

    }

    /**
     * Cached window; setDialogSize and setGravity fetch it on first use so they also work before
     * onCreate.
     */
    private var window: Window? = null
    fun setDialogSize(width: Int, height: Int) {
        if (window == null) {
            window = getWindow()

        }
        window!!.setLayout(width, height)

    }

    /**
     * Both the root view and the id lookup are non-null asserted, so calling this before onCreate
     * or with an id absent from the layout throws NullPointerException.
     */
    fun setClickListener(id: Int, listener: View.OnClickListener) {
        rootView!!.findViewById<View>(id)!!.setOnClickListener(listener)

    }

    fun setGravity(gravity: Int) {
        if (window == null) {
            window = getWindow()
        }
        window!!.setGravity(gravity)

    }

    /**
     * Searches only the inflated root, not the whole window, and throws NullPointerException
     * before onCreate has inflated it.
     */
    override fun <T : View> findViewById(id: Int): T? {
        return rootView!!.findViewById(id)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root is inflated with no parent, so the layout's own root layout params are ignored;
        // setDialogSize sets the size instead.
        rootView = layoutInflater.inflate(layoutId, null)
        this.setContentView(rootView!!)
        window = getWindow()
        window!!.setBackgroundDrawableResource(android.R.color.transparent)

    }


}
