/*
 * Carries one bureau entry as a Parcelable record: three required strings plus two nested results
 * that default to null.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BureauDetail(
    var calvaFenType: String,
    var applicationId: String,
    var status: String,
    var response: ReportInformationV1? = null,
    var creditAdvisor: CreditAdvisorResponse? = null
) : Parcelable
