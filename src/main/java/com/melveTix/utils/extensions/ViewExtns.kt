/*
 * Adds a View extension that sends clicks through a DebouncedClickListener wrapping the caller's
 * lambda.
 */
package com.melveTix.utils.extensions

import android.view.View
import app.click.DebouncedClickListener

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = DebouncedClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
