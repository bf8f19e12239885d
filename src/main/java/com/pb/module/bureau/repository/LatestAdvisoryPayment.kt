/*
 * Fetches the latest advisory payment through the repository's API service, taking no arguments.
 */
package com.pb.module.bureau.repository

suspend fun BureauRepository.fetchLatestAdvisoryPayment() =
    getApiService().getLatestAdvisoryPayment()
