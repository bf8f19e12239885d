/*
 * Helpers to show and hide views, to set a text color together with a typeface style, and to hide
 * the soft keyboard. show makes a view visible at once at full alpha. gone fades alpha to zero
 * over 300 ms and then applies GONE, or applies GONE directly when animated is false.
 */
package com.pb.core.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt

fun View.show(): View {
    // Clearing the listener before cancelling stops a pending fade's end callback from setting
    // GONE after the view is shown again.
    animate().setListener(null).cancel()
    // A finished fade leaves alpha at 0, so it must be reset here.
    alpha = 1F
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
    return this
}

fun View.gone(animated: Boolean = true): View {
    if (visibility != View.GONE) {
        setVisibilityAnimated(View.GONE, animated)
    }
    return this
}

fun TextView.setTextStyle(@ColorInt color: Int, @Typeface.Style style: Int) {
    setTextColor(color)
    // A null typeface keeps the current family and applies only the style.
    setTypeface(null, style)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)

}

internal fun View.setVisibilityAnimated(visibility: Int, animated: Boolean) {
    if (animated) {
        // Fade out, then apply the visibility once the animation ends
        animate()
            .alpha(0F)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setVisibility(visibility)
                }
            })
    } else {
        setVisibility(visibility)
    }
}
