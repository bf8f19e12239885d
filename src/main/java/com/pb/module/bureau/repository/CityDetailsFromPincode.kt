/*
 * Looks up city details for a pincode by passing it straight to the repository's API service.
 */
package com.pb.module.bureau.repository

suspend fun BureauRepository.fetchCityDetailsFromPincode(pincode: String) =
    getApiService().getCityDetails(pincode)
