/*
 * Sends a FetchQuoteRequest through the repository's API service and returns the fetchQuotes
 * response as is.
 */
package com.pb.module.login.model

import com.pb.module.bureau.repository.BureauRepository

import com.melveTix.modules.bureau.models.request.FetchQuoteRequest

suspend fun BureauRepository.fetchQuotes(
    request: FetchQuoteRequest
) = getApiService().fetchQuotes(request)
