package com.pb.module.login.model

import com.pb.module.login.model.ApplyShortAuth

/**
 * Forwards the auth body unchanged to applyShortAuth and returns its result.
 */
suspend fun BureauRepository.applyShortAuth(
    auth: ApplyShortAuth
) = apiService.applyShortAuth(auth)
