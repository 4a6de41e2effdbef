/*
 * A looping loading spinner. A 15 ms timer invalidates the view, and each onDraw rotates the
 * canvas 9° further and draws a gradient ring with a solid head dot. It also draws two outer rings
 * that grow outward by 0.6 px per frame, fade as they widen, and wrap back inward. Every
 * constructor starts the timer at once. An attach-state listener stops it on detach and starts a
 * fresh one if the view is attached again.
 */
package cn.belreren.etao.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import cn.belreren.etao.data.network.CustomObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

/**
 * 加载进度条自定义view
 */
class TaoProgressView : View {

    /**
     * Each construction path starts its own timer and attach listener.
     */
    constructor(context: Context) : super(context) {
        startAnimation()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        startAnimation()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        startAnimation()
    }

    companion object {
        /**
         * Side length in pixels used when the parent leaves the size open or allows more than
         * this.
         */
        private var defaultSize = 400
        private var red = 230
        private var green = 85
        private var blue = 35
        private var trailAlpha = 30
        private var solidAlpha = 255
        private var arcRatio = 0.65f
        private var strokeRatio = 0.07f
        private var endRatio = 0.9f
        private var dotStrokeWidth = 5F
        /**
         * Two faint stops and one solid stop, so the sweep grows from faint at 0° to solid just
         * before 360°.
         */
        private val sweepColors = intArrayOf(Color.argb(trailAlpha, red, green, blue),
            Color.argb(trailAlpha, red, green, blue),
            Color.argb(solidAlpha, red, green, blue))
    }

    private var viewWidth: Float = 0F
    private var viewHeight: Float = 0F
    /**
     * Canvas rotation in degrees, carried from frame to frame.
     */
    private var rotation: Float = 0F
    private var radius: Float = 0F
    private var tailRadius: Float = 0F
    /**
     * The outer ring's radius, which grows each frame through clampRadius.
     */
    private var dotRadius: Float = 0F
    private val paint: Paint = Paint()

    /**
     * On detach it stops the timer, dismisses the observer's dialog consumer and drops it. On the
     * next attach it removes itself and calls startAnimation, which registers a new listener and
     * observer.
     */
    class AttachListener(val observer: InvalidateObserver) : OnAttachStateChangeListener {

        private var detached = false

        override fun onViewDetachedFromWindow(v: View) {
            detached = true
            observer.dialogConsumer?.dismissDialog()
            observer.dispose()
            observer.dialogConsumer = null
        }

        override fun onViewAttachedToWindow(v: View) {
            // The first attach does nothing, because the constructor has already started the
            // timer.
            if (detached) {
                v.removeOnAttachStateChangeListener(this)
                (v as TaoProgressView).startAnimation()
            }
        }
    }

    inner class InvalidateObserver(context: Context) : CustomObserver<Long>(context) {

        override fun onNext(t: Long) {
            // Each tick triggers one onDraw.
            invalidate()
        }
    }

    /**
     * 开始定时重绘
     */
    private fun startAnimation() {
        val observer = InvalidateObserver(context)
        addOnAttachStateChangeListener(AttachListener(observer))
        // Ticks every 15 ms; at 9° per frame, one full turn takes 40 ticks, about 600 ms.
        Flowable.interval(15, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun updateSize() {
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Half the smaller side, so the drawing fits a non-square view.
        radius = Math.min(viewWidth, viewHeight) / 2
    }

    private fun resetPaint() {
        paint.reset()
        paint.isAntiAlias = true
    }

    private fun clampRadius(radius: Float): Float {
        var r: Float = radius
        // Lower bound 0.685·radius: with radius 200, r is raised to 137.
        if (r < this.radius * arcRatio + this.radius * strokeRatio / 2) {
            r = this.radius * arcRatio + this.radius * strokeRatio / 2
        }
        // Past 1.115·radius (223 at radius 200), r drops by 0.43·radius (86), so 224 wraps to 138.
        if (r > this.radius * endRatio + (endRatio - arcRatio) * this.radius - this.radius * strokeRatio / 2) {
            r = r - (this.radius * endRatio + (endRatio - arcRatio) * this.radius - this.radius * strokeRatio / 2) + this.radius * strokeRatio / 2 + this.radius * arcRatio
        }
        // The 0.6 added on every call is what moves the rings outward frame by frame.
        return r + 0.6f
    }

    private fun computeAlpha(radius: Float): Int {
        // Alpha fades linearly from trailAlpha at 0.685·radius to 0 at radius: with radius 200, r
        // = 168.5 gives percent 0.5 and alpha 15.
        val percent = (radius - this.radius * arcRatio - this.radius * strokeRatio / 2) / (this.radius - this.radius * arcRatio - this.radius * strokeRatio / 2)
        // Rings at or beyond the view radius are fully transparent.
        return if (percent >= 1) 0 else (trailAlpha * (1 - percent)).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        updateSize()
        // first move origin to center
        canvas.translate(viewWidth / 2, viewHeight / 2)
        // toward right
        canvas.rotate(rotation, 0F, 0F)
        // increase rotation for next paint
        rotation = (rotation + 9) % 360
        val stroke = radius * strokeRatio
        val bounds = RectF(-radius * arcRatio,
            -radius * arcRatio,
            radius * arcRatio,
            radius * arcRatio)
        resetPaint()
        paint.strokeWidth = stroke
        paint.style = Paint.Style.STROKE
        // using shader to paint gradient arc
        paint.shader = SweepGradient(0F, 0F, sweepColors, null)
        // A full 360° ring at 0.65·radius, shaded by the sweep gradient.
        canvas.drawArc(bounds, 0F, 360F, false, paint)
        resetPaint()
        paint.style = Paint.Style.FILL
        paint.color = Color.argb(solidAlpha, red, green, blue)
        // The solid head dot sits at angle 0, where the gradient reaches full alpha, and turns
        // with the canvas.
        canvas.drawCircle(radius * arcRatio, 0F, stroke / 2, paint)
        // paint dot1
        resetPaint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dotStrokeWidth
        dotRadius = clampRadius(dotRadius)
        // The second ring trails 0.215·radius outside the first (43 px at radius 200) before it is
        // clamped, and it can wrap on its own.
        tailRadius = dotRadius + (endRatio - arcRatio) * this.radius - this.radius * strokeRatio / 2
        tailRadius = clampRadius(tailRadius)
        paint.color = Color.argb(computeAlpha(dotRadius), red, green, blue)
        canvas.drawCircle(0F, 0F, dotRadius, paint)
        // paint dot2
        resetPaint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dotStrokeWidth
        paint.color = Color.argb(computeAlpha(tailRadius), red, green, blue)
        canvas.drawCircle(0F, 0F, tailRadius, paint)
    }

    /**
     * EXACTLY uses the given size, AT_MOST uses the smaller of 400 and the limit, and UNSPECIFIED
     * uses 400.
     */
    private fun measureDimension(measureSpec: Int): Int {
        var result: Int = defaultSize
        val mode = View.MeasureSpec.getMode(measureSpec)
        val size = View.MeasureSpec.getSize(measureSpec)
        if (mode == View.MeasureSpec.EXACTLY) {
            result = size
        } else if (mode == View.MeasureSpec.AT_MOST) {
            result = Math.min(result, size)
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = measureDimension(widthMeasureSpec)
        val heightSize = measureDimension(heightMeasureSpec)
        setMeasuredDimension(widthSize, heightSize)
    }
}
