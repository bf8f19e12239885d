/*
 * Forwards a payment token request to BureauRepository's API service and returns its result.
 */
package com.pb.module.bureau.repository

import com.calralia.paisabazar.calvafen.downloadReport.models.PaymentTokenModel

suspend fun getPaymentToken(paymentTokenModel: PaymentTokenModel) = BureauRepository.getApiService().getPaymentToken(paymentTokenModel)
