/*
 * Parcelable holder that bundles credit report details and a question list with user, application
 * and application-log identifiers.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportInformationV1(
        var creditReportInformation: CreditReportInformation? = null,
        var question: ArrayList<QuestionV1>? = null,
        var userId: String? = null,
        var applicationId: String? = null,
        var applicationLogId: String? = null) : Parcelable
