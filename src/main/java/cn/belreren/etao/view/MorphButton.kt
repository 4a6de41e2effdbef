/*
 * Turns a button into a spinner and back. morphToCircle disables the button, clears its text,
 * shrinks the background toward the center to a height-wide square, rounds its corners to half the
 * height and starts a rotating arc. morphBack reverses the shape, restores the text captured at
 * construction and re-enables the button when done. Sizes come from onMeasure, so both morphs need
 * a measured view, and callBack hears only when the morph to a circle ends.
 */
package cn.belreren.etao.view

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
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.EmptyAnimatorListener

/**
 * Button that morphs into a spinning circle while busy.
 */
class MorphButton : AppCompatButton {
    /**
     * Set by morphToCircle and cleared at the start of morphBack; onDraw draws the arc only while
     * it is true.
     */
    private var isRunning: Boolean = false
    private lateinit var backDrawable: GradientDrawable
    private lateinit var paint: Paint
    /**
     * Captured once in initView, so text set after construction is not what morphBack restores.
     */
    private lateinit var buttonText: String
    private var buttonWidth: Int = 0
    private var buttonHeight: Int = 0

    /**
     * Start angle of the spinner arc in degrees, 0 to 1080, fed by arcValueAnimator.
     */
    private var arcStartAngle: Int = 0
    /**
     * Starts as an empty animator so cancel calls are valid before the first spin.
     */
    private lateinit var arcValueAnimator: ValueAnimator

    /**
     * Resting corner radius in pixels, 5 dp.
     */
    private var cornerRadius: Int = 0

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = R.attr.buttonStyle) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        arcValueAnimator = ValueAnimator()
        isRunning = false
        cornerRadius = AppUtils.dp2px(context, 5F)
        buttonText = if (!TextUtils.isEmpty(text)) text as String else ""

        backDrawable = GradientDrawable()
        // GradientDrawable takes a ColorStateList only from Lollipop on, so the background follows
        // pressed state there and is a single color below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            backDrawable.setColor(ContextCompat.getColorStateList(context, R.color.switch_button_press_color))
        else
            backDrawable.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
        backDrawable.cornerRadius = AppUtils.dp2px(context, 5F).toFloat()
        background = backDrawable

        paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4F
    }

    private fun startArcAnimation() {
        arcValueAnimator.cancel()
        // Three turns over 3000 ms, linear and repeating without end, is one revolution per
        // second.
        arcValueAnimator = ValueAnimator.ofInt(0, 360 * 3)
        arcValueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                arcStartAngle = animation.getAnimatedValue() as Int
                invalidate()
            }
        })
        arcValueAnimator.setInterpolator(LinearInterpolator())
        arcValueAnimator.setRepeatCount(-1)
        arcValueAnimator.duration = 3000
        arcValueAnimator.start()
    }

    fun morphToCircle() {
        isEnabled = false
        isRunning = true
        text = ""

        val topMargin: Int = 0
        val animator = ValueAnimator.ofInt(buttonWidth, buttonHeight)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val currentValue = animation.getAnimatedValue() as Int
                // shr binds looser than minus, so this halves the shrink. Example: 600 x 100 ends
                // with left 250 and right 350, a centered 100-pixel square.
                val left = buttonWidth - currentValue shr 1
                val right = buttonWidth - left
                backDrawable.setBounds(left, topMargin, right, height)
            }
        })

        // Animates through setCornerRadius; going from the resting radius to half the height, such
        // as 50 for height 100, turns the square into a circle.
        val cornerAnimator = ObjectAnimator.ofFloat(backDrawable, "cornerRadius", cornerRadius.toFloat(), (buttonHeight shr 1).toFloat())

        val animatorSet = AnimatorSet()
        animatorSet.duration = 500
        animatorSet.playTogether(animator, cornerAnimator)
        animatorSet.addListener(AnimationEndListener())
        animatorSet.start()

        startArcAnimation()
        // On detach the arc's update listeners are removed, so it stops setting arcStartAngle and
        // invalidating.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }

            override fun onViewDetachedFromWindow(v: View) {
                arcValueAnimator.removeAllUpdateListeners()
            }
        })
    }

    inner class AnimationEndListener : EmptyAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            if (callBack != null) {
                callBack?.onMorphFinished()
            }
        }
    }

    interface OnMorphCallback {
        fun onMorphFinished()
    }

    var callBack: OnMorphCallback? = null

    fun morphBack() {
        isRunning = false
        text = buttonText

        val animator = ValueAnimator.ofInt(0, buttonWidth - buttonHeight)
        val topMargin: Int = 0
        // These are the circle's bounds; each step widens both sides by half the animated value.
        // Example: 600 x 100 starts at 250 to 350 and ends at 0 to 600.
        val left = buttonWidth - buttonHeight shr 1
        val right = buttonWidth + buttonHeight shr 1
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val currentValue = animation.getAnimatedValue() as Int
                backDrawable.setBounds(left - (currentValue shr 1), topMargin, right + (currentValue shr 1), buttonHeight)
            }
        })
        val cornerAnimator = ObjectAnimator.ofFloat(backDrawable, "cornerRadius", (buttonHeight shr 1).toFloat(), cornerRadius.toFloat())
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator, cornerAnimator)
        animatorSet.duration = 500
        animatorSet.addListener(object : EmptyAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // The arc animator stops only after the shape has grown back, and the button
                // becomes clickable again only then.
                arcValueAnimator.removeAllUpdateListeners()
                arcValueAnimator.cancel()
                isEnabled = true
            }
        })
        animatorSet.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isRunning) {
            // The inset keeps the arc inside the circle. Example: 600 x 100 gives inset 14 and an
            // oval from 264 to 336 across and 14 to 86 down.
            val radius = height / 7
            val left = (width - height shr 1) + radius
            val right = (width + height shr 1) - radius

            val oval = RectF(left.toFloat(), radius.toFloat(), right.toFloat(), (height - radius).toFloat())
            // A 270-degree sweep leaves a 90-degree gap that rotates as arcStartAngle changes.
            canvas.drawArc(oval, arcStartAngle.toFloat(), 270F, false, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Read after super.onMeasure so the morph animations use the final measured size.
        buttonWidth = measuredWidth
        buttonHeight = measuredHeight
    }

}
