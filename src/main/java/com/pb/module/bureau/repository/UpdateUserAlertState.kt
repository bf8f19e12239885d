package com.pb.module.bureau.repository

import com.melveTix.modules.bureau.models.request.UpdateUserAlertStateRequest
import attribution.UtmSourceProvider

suspend fun updateUserAlertState(segment: String) = run {
        // The UTM source is looked up when the request is built; callers supply only the segment.
        BureauRepository.getApiService(BureauRepository.instance).updateUserAlertState(
            UpdateUserAlertStateRequest(
                segment = segment,
                utmSource = UtmSourceProvider.getUtmSource()
            )
        )
    }
