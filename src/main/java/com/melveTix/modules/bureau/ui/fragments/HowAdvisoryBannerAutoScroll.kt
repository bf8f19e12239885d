package com.melveTix.modules.bureau.ui.fragments

import androidx.viewpager2.widget.ViewPager2
import com.melveTix.modules.bureau.utils.scrollIndefinitely
import kotlinx.coroutines.CoroutineScope

/**
 * Same value as the rectification banner, so both pagers advance at the same pace.
 */
private const val BANNER_AUTO_SCROLL_DELAY = 5_000L

// Keeps the steps pager moving to the next page on a fixed delay
suspend fun CoroutineScope.autoScrollAdvisoryBanner(pager: ViewPager2) = scrollIndefinitely(pager, BANNER_AUTO_SCROLL_DELAY)
