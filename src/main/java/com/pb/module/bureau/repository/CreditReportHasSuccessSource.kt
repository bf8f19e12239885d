/*
 * Asks BureauRepository whether its credit report result counts as a success, judged by the nested
 * status mapper.
 */
package com.pb.module.bureau.repository

internal object CreditReportHasSuccessSource : Function0<Boolean> {
    override fun invoke(): Boolean {
        return BureauRepository.hasSuccessData(BureauRepository.creditReportResult, CreditReportStatusMapperNested)
    }
}
