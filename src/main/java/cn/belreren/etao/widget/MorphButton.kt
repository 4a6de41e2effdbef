/*
 * Turns a button into a spinning loading circle and back. The constructor gives it a rounded,
 * state-colored GradientDrawable background and a white stroke paint, and onMeasure records the
 * full size that the morph animations treat as the expanded shape. startLoading disables the
 * button, blanks its text, shrinks the background to a centered circle, fires callBack when that
 * shrink ends and starts a looping animator whose angle onDraw uses for a 270-degree arc.
 * stopLoading expands the background back, restores the text and stops the arc. Both morphs read
 * fullWidth and fullHeight, so they need a completed measure pass.
 */
package cn.belreren.etao.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import cn.belreren.etao.R
import cn.belreren.etao.utils.AnimatorEndListener
import cn.belreren.etao.utils.ScreenUtils

class MorphButton : AppCompatButton {

    private var arcStart: Int = 0
    private var fullWidth: Int = 0
    private var fullHeight: Int = 0
    private var cornerRadius: Int = 0
    private var loading = false
    private lateinit var backDrawable: GradientDrawable
    private lateinit var arcValueAnimator: ValueAnimator
    private lateinit var paint: Paint
    private lateinit var buttonText: String
    var callBack: Callback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.buttonStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {

        // 初始化
        arcValueAnimator = ValueAnimator()
        loading = false
        cornerRadius = ScreenUtils.dpToPx(context, 5f)
        // Saved here because startLoading blanks the text and stopLoading restores it from this
        // copy.
        buttonText = if (!TextUtils.isEmpty(text)) text as String else ""

        // 设定背景
        backDrawable = GradientDrawable()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The color state list lets the background follow pressed and enabled states; this
            // setColor overload exists only from API 21, so older versions get a single color.
            backDrawable.setColor(ContextCompat.getColorStateList(context, R.color.switch_button_press_color))
        } else {
            backDrawable.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
        backDrawable.cornerRadius = ScreenUtils.dpToPx(context, 5f).toFloat()
        background = backDrawable

        // 设定画圆的画笔
        paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
    }

    private fun startArcAnimation() {

        arcValueAnimator.cancel()
        // 1080 is three full turns over 3000 ms with a linear interpolator, so the arc start turns
        // 360 degrees per second and wraps seamlessly on each repeat.
        arcValueAnimator = ValueAnimator.ofInt(0, 1080)
        arcValueAnimator.addUpdateListener {
            arcStart = it.animatedValue as Int
            invalidate()
        }
        arcValueAnimator.interpolator = LinearInterpolator()
        arcValueAnimator.repeatCount = ValueAnimator.INFINITE
        arcValueAnimator.duration = 3000
        arcValueAnimator.start()
    }

    fun startLoading() {

        isEnabled = false
        loading = true
        text = ""

        val widthAnimator = ValueAnimator.ofInt(fullWidth, fullHeight)
        widthAnimator.addUpdateListener {
            val newWidth = it.animatedValue as Int
            // Half the removed width goes on each side to keep the shape centered: with fullWidth
            // 600 and fullHeight 120, newWidth 360 gives bounds 120..480, and the end value gives
            // 240..360, a 120-pixel square that the corner animation (to 60) turns into a circle.
            val inset = (fullWidth - newWidth) shr 1
            val right = fullWidth - inset
            backDrawable.setBounds(inset, 0, right, height)
        }
        val cornerAnimation = ObjectAnimator.ofFloat(backDrawable, "cornerRadius", cornerRadius.toFloat(), (fullHeight shr 1).toFloat())
        val set = AnimatorSet()
        set.duration = 500
        set.playTogether(widthAnimator, cornerAnimation)
        set.addListener(EndAnimatorListener())
        set.start()
        startArcAnimation()

        // Each call registers another listener; detaching drops the arc's update listeners so it
        // no longer updates arcStart or invalidates the view.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }

            override fun onViewDetachedFromWindow(v: View) {
                arcValueAnimator.removeAllUpdateListeners()
            }
        })
    }

    fun stopLoading() {

        loading = false
        text = buttonText
        val widthAnimator = ValueAnimator.ofInt(0, fullWidth - fullHeight)
        // These are the circle's edges at the start; each side moves out by half the animated
        // value, so with 600 by 120 the bounds go from 240..360 back to 0..600.
        val leftBoundBegin = (fullWidth - fullHeight) shr 1
        val rightBoundBegin = (fullWidth + fullHeight) shr 1
        widthAnimator.addUpdateListener {
            val widthEdge = (it.animatedValue as Int) shr 1
            backDrawable.setBounds(leftBoundBegin - widthEdge, 0, rightBoundBegin + widthEdge, fullHeight)
        }
        val cornerAnimator = ObjectAnimator.ofFloat(backDrawable, "cornerRadius", (fullHeight shr 1).toFloat(), cornerRadius.toFloat())
        val set = AnimatorSet()
        set.playTogether(widthAnimator, cornerAnimator)
        set.duration = 500
        set.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator?) {
                // Removing the update listeners stops the redraws, and the animator itself is
                // cancelled.
                arcValueAnimator.removeAllUpdateListeners()
                arcValueAnimator.cancel()
                // Clicks come back only after the expansion has finished.
                isEnabled = true
            }
        })
        set.start()
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)
        if (loading) {
            // The arc sits in the centered height-by-height square inset by height / 7 per side:
            // for 600 by 140 that is (250, 20, 350, 120).
            val rectF = RectF((((width - height) shr 1) + height / 7).toFloat(),(height / 7).toFloat(), (((width + height) shr 1) - height / 7).toFloat(),(height - height / 7).toFloat())
            canvas.drawArc(rectF, arcStart.toFloat(), 270f, false, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        fullWidth = measuredWidth
        fullHeight = measuredHeight
    }

    inner class EndAnimatorListener : AnimatorEndListener() {
        override fun onAnimationEnd(animation: Animator?) {
            callBack?.onFinished()
        }
    }

    interface Callback {
        fun onFinished()
    }
}
