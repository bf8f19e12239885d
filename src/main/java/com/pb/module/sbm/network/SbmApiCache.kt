/*
 * Keeps the cached JSON of the enable check as a string preference in the "sbm_api_cache" store.
 */
package com.pb.module.sbm.network

import android.content.Context
import app.storage2.PrefsStore
import com.pb.core.utils.prefs.stringPreference
import org.koin.core.component.inject

object SbmApiCache : PrefsStore("sbm_api_cache") {
    private val context: Context by inject()

    var shouldEnableSbmJson by stringPreference("SHOULD_ENABLE_SBM_v2")
}
