/*
 * Fetches the alert segment for the customer id stored in AppPrefs.
 */
package com.pb.module.bureau.repository

import com.pb.util.prefs.AppPrefs

suspend fun getUserAlertSegment() =
    BureauRepository.getApiService().getUserAlertSegment(AppPrefs.bureauCustomerId)
