/*
 * Fetches alerts for the AppPrefs customer id, passing fixed flags false and true.
 */
package com.pb.module.bureau.repository

import com.pb.util.prefs.AppPrefs

suspend fun getUserAllAlerts() =
    BureauRepository.getApiService().getUserAllAlerts(AppPrefs.bureauCustomerId, false, true)
