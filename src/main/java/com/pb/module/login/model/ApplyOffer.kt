/*
 * Suspend extension on BureauRepository that passes the quote-apply model unchanged to the API
 * service's applyQuotes.
 */
package com.pb.module.login.model

import com.pb.module.bureau.repository.BureauRepository

import com.calralia.paisabazar.myaccount.model.offers.quotes.QuoteApplyRequestModel

suspend fun BureauRepository.applyOffer(
    model: QuoteApplyRequestModel
) = getApiService().applyQuotes(model)
