package com.melveTix.modules.bureau.ui.fragments

import com.melveTix.modules.bureau.utils.scrollIndefinitely

private suspend fun BureauOffersFragment.scrollOffersPagers() {
    // The calls run in order, so the bottom pager starts only once the top pager's call returns.
    binding.topOfferPager.scrollIndefinitely(3000L)
    binding.bottomOfferPager.scrollIndefinitely(3000L)
}
