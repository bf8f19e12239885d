/*
 * Wraps the segment in an UpdateUserAlertStateRequest and sends it through BureauRepository's API
 * service.
 */
package com.pb.module.bureau.repository

import com.melveTix.modules.bureau.models.request.UpdateUserAlertStateRequest

suspend fun updateUserAlertState(segment: String) = run {
        BureauRepository.getApiService().updateUserAlertState(
            UpdateUserAlertStateRequest(
                segment = segment
            )
        )
    }
