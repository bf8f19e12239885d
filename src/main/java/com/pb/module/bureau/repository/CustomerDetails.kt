/*
 * Fetches the customer's details through the repository's API service, with no arguments.
 */
package com.pb.module.bureau.repository

suspend fun BureauRepository.fetchCustomerDetails() =
    getApiService().getCustomerDetails()
