package com.pb.core.ui.customviews.arcLoader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.loading.LoadingConfiguration

/**
 * The loading dialog's spinner: arcs in the configuration's colours turning around the centre.
 * SIMPLE_ARC draws one short arc per colour with gaps between them; COMPLETE_ARC splits the full
 * circle between the colours.
 */
class SimpleArcLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class STYLE { SIMPLE_ARC, COMPLETE_ARC }

    var configuration: LoadingConfiguration? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()
    private var angle = 0f
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            angle = (angle + STEP_DEGREES) % 360f
            invalidate()
            postDelayed(this, FRAME_MS)
        }
    }

    fun start() {
        if (running) return
        running = true
        post(tick)
    }

    fun stop() {
        running = false
        removeCallbacks(tick)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = configuration?.loaderSize ?: 0
        if (size > 0) {
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val config = configuration ?: return
        val colors = config.arcColors
        if (colors.isEmpty()) return
        val stroke = config.arcWidth * resources.displayMetrics.density
        paint.strokeWidth = stroke
        val half = stroke / 2f
        bounds.set(half, half, width - half, height - half)
        val share = 360f / colors.size
        val sweep = if (config.style == STYLE.COMPLETE_ARC) share else share / 2f
        for (i in colors.indices) {
            paint.color = colors[i]
            canvas.drawArc(bounds, angle + i * share, sweep, false, paint)
        }
    }

    private companion object {
        const val STEP_DEGREES = 12f
        const val FRAME_MS = 16L
    }
}
