/*
 * Reports down and up touches to an optional listener before normal dispatch, then passes the
 * event on unchanged.
 */
package com.melveTix.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class TouchableConstraintLayout : ConstraintLayout {
    private var motionEventListener: MotionEventListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only down and up reach the listener; move and cancel events are skipped. The listener
        // runs before any child sees the event.
        if (ev?.actionMasked == MotionEvent.ACTION_UP || ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            motionEventListener?.onMotionEvent(ev)
        }

        return super.dispatchTouchEvent(ev)
    }


    /**
     * Returning true consumes a down that no child handled, so this layout keeps receiving the
     * rest of that gesture.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    fun setMotionEventListener(motionEventListener: MotionEventListener) {
        this.motionEventListener = motionEventListener
    }

    interface MotionEventListener {
        fun onMotionEvent(event: MotionEvent?)
    }
}
