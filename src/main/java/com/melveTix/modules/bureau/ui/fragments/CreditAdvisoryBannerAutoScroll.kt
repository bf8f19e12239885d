package com.melveTix.modules.bureau.ui.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

/**
 * Same pace as the other advisory banners.
 */
private const val BENEFIT_CARD_AUTO_SCROLL_DELAY = 5_000L

/**
 * BureauAdvisoryFragment's benefit cards: every delayMs the list moves one card on, back to the
 * first after the last, for as long as the calling (lifecycle) coroutine runs. An empty list or one
 * without a LinearLayoutManager waits.
 */
suspend fun RecyclerView.scrollBenefitCards(delayMs: Long = BENEFIT_CARD_AUTO_SCROLL_DELAY) {
    while (true) {
        delay(delayMs)
        val count = adapter?.itemCount ?: 0
        val manager = layoutManager as? LinearLayoutManager ?: continue
        if (count > 0) {
            smoothScrollToPosition((manager.findFirstVisibleItemPosition() + 1) % count)
        }
    }
}
