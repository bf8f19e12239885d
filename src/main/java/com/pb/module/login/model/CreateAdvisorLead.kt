/*
 * Suspend extension that hands an AdvisorLeadRequest to the repository's API service and returns
 * createAdvisorLead's result.
 */
package com.pb.module.login.model

import com.pb.module.bureau.repository.BureauRepository

import com.melveTix.modules.bureau.models.request.AdvisorLeadRequest

suspend fun BureauRepository.createAdvisorLead(
    request: AdvisorLeadRequest
) = getApiService().createAdvisorLead(request)
