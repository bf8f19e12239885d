/*
 * Pairs a credit profile response, fixed at construction, with a status string that can be
 * reassigned.
 */
package com.pb.module.bureau.model

import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse

data class BureauReport(var status: String, val creditProfileResponse : CreditProfileResponse)
