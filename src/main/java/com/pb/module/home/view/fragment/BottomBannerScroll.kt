package com.pb.module.home.view.fragment

import androidx.viewpager2.widget.ViewPager2
import com.melveTix.modules.bureau.utils.scrollIndefinitely

// Auto-scrolls the bottom banner pager every 5 seconds.
internal suspend fun ViewPager2.scrollBottomBanner() = this.scrollIndefinitely(5000)
