/*
 * Suspend extension returning whatever the API service's createDownloadReportToken yields for the
 * given report-token model, with no extra processing.
 */
package com.pb.module.login.model

import com.pb.module.bureau.repository.BureauRepository

import com.calralia.paisabazar.calvafen.downloadReport.models.CreateTokenDownloadReport

suspend fun BureauRepository.createDownloadReportToken(
    report: CreateTokenDownloadReport
) = getApiService().createDownloadReportToken(report)
