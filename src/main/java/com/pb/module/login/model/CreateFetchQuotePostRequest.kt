/*
 * Passes a FetchQuoteRequestModel through BureauRepository's API service to
 * createFetchQuotePostRequest and returns its result unchanged.
 */
package com.pb.module.login.model

import com.pb.module.bureau.repository.BureauRepository

import com.calralia.paisabazar.myaccount.model.offers.quotes.FetchQuoteRequestModel

suspend fun BureauRepository.createFetchQuotePostRequest(
    model: FetchQuoteRequestModel
) = getApiService().createFetchQuotePostRequest(model)
