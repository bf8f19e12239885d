/*
 * Forwards the model to applyQuotes, the same API call applyOffer makes; only the function name
 * differs.
 */
package com.pb.module.login.model

import com.pb.module.bureau.repository.BureauRepository

import com.calralia.paisabazar.myaccount.model.offers.quotes.QuoteApplyRequestModel

suspend fun BureauRepository.applyOfferBSP(
    model: QuoteApplyRequestModel
) = getApiService().applyQuotes(model)
