/*
 * Draws one anti-aliased stroked arc in a view that is kept square. The angles and stroke width
 * come from styled attributes at construction, or later from the setters, each of which triggers a
 * redraw. The arc rectangle is inset by half the stroke width so that the stroke stays inside the
 * view. It is recomputed whenever the stroke changes and on every measure.
 */
package com.pb.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pb.core.R
import com.pb.core.utils.Logger
import com.pb.core.utils.dipToPx

class ArcView(context: Context, attrs: AttributeSet) : View(context, attrs) {


    private val strokePaint = Paint()


    private val arcRect = RectF()

    private var startAngle = 0f
    private var endAngle = 0f

    fun setAngle(start: Float, end: Float) {

        startAngle = start
        endAngle = end
        invalidate()
    }

    fun setStrokeWidth(value: Float) {
        strokePaint.strokeWidth = value
        // Before the first measure the measured size is 0, so right and bottom stay negative until
        // onMeasure recomputes them.
        updateArcBounds()
        invalidate()
    }

    init {
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE

        val ta = context.obtainStyledAttributes(attrs, R.styleable.ArcView)
        val arcColor = ta.getColor(2, ContextCompat.getColor(context, 2131100261))
        val arcWidth = ta.getDimension(3, dipToPx(2f, context))

        val arcStartAngle = ta.getFloat(1, 0f)
        val arcEndAngle = ta.getFloat(0, 0f)
        setStrokeWidth(arcWidth)
        setAngle(arcStartAngle, arcEndAngle)
        strokePaint.color = arcColor
        ta.recycle()
    }

    private fun updateArcBounds() {
        // With a stroke of 4 and a width of 100, the rectangle spans 2 to 98.
        arcRect.top = strokePaint.strokeWidth / 2
        arcRect.left = strokePaint.strokeWidth / 2
        arcRect.right = measuredWidth - strokePaint.strokeWidth / 2
        arcRect.bottom = measuredHeight - strokePaint.strokeWidth / 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is used for both dimensions, keeping the view square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        updateArcBounds()
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)
        Logger.logTreeBroadcaster.debug("Rect = $arcRect , start = ${-endAngle}, sweep = ${endAngle - startAngle}")
        // The arc starts at -endAngle and sweeps clockwise. With start 30 and end 90 it runs from
        // -90 to -30, the counterclockwise 30°–90° band.
        canvas?.drawArc(arcRect, -endAngle, endAngle - startAngle, false, strokePaint)
    }


}
