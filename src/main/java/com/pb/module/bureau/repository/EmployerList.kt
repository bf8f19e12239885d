/*
 * Fetches the employer list for the given text through the API service.
 */
package com.pb.module.bureau.repository

suspend fun BureauRepository.fetchEmployerList(text: String) =
    getApiService().getEmployerList(text)
