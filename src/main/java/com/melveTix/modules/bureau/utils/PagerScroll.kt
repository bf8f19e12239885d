package com.melveTix.modules.bureau.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Banner auto-scroll: every delayMs the pager moves to its next page, wrapping to the first after
 * the last, for as long as the calling coroutine runs (callers use a lifecycle scope, so it pauses
 * and ends with the screen). A pager without pages waits.
 */
suspend fun ViewPager2.scrollIndefinitely(delayMs: Long) {
    while (true) {
        delay(delayMs)
        val count = adapter?.itemCount ?: 0
        if (count > 0) {
            currentItem = (currentItem + 1) % count
        }
    }
}

suspend fun CoroutineScope.scrollIndefinitely(pager: ViewPager2, delayMs: Long) = pager.scrollIndefinitely(delayMs)

/**
 * The same for a horizontal card list: every delayMs it moves one card on, back to the first after
 * the last. An empty list or one without a LinearLayoutManager waits.
 */
suspend fun RecyclerView.scrollIndefinitely(delayMs: Long) {
    while (true) {
        delay(delayMs)
        val count = adapter?.itemCount ?: 0
        val manager = layoutManager as? LinearLayoutManager ?: continue
        if (count > 0) {
            smoothScrollToPosition((manager.findFirstVisibleItemPosition() + 1) % count)
        }
    }
}
