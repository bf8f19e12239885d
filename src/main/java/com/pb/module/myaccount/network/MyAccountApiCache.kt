package com.pb.module.myaccount.network

import app.storage2.PrefsStore

/** The cached JSON of MyAccountRepository's cached calls (a CacheEntry each), kept in its own file. */
object MyAccountApiCache : PrefsStore("my_account_api_cache") {
    var goldInvestmentJson by stringPreference("GOLD_INVESTMENT")
    var stepUpBannerJson by stringPreference("STEP_UP_BANNER_POSITION")
}
