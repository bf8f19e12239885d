package com.pb.module.home.view.fragment

import androidx.viewpager2.widget.ViewPager2
import com.melveTix.modules.bureau.utils.scrollIndefinitely

// Auto-scrolls the top banner pager every 5 seconds.
internal suspend fun ViewPager2.scrollTopBanner() = this.scrollIndefinitely(5000)
