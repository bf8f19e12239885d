/*
 * Koin module registering CCApiService as a factory, so each injection builds a new service
 * instance, keyed by its base URL as qualifier.
 */
package com.calralia.paisabazar.creditcard.network

import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.pb.core.network.ServiceFactory

val networkModule = module {
    factory(named("https://api-external.service.example/SP/api/v1/")) {
        ServiceFactory.createService(
            "https://api-external.service.example/SP/api/v1/",
            CCApiService::class.java, null,
            CCNetworkInterceptor()
        ) as CCApiService
    }
}
