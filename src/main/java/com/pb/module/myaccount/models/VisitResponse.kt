/*
 * Wraps a single visit id, which may be null.
 */
package com.pb.module.myaccount.models

import androidx.annotation.Keep

@Keep
data class VisitResponse(
    val visitId: String?
)
