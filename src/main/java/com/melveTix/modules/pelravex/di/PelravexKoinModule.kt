/*
 * Registers a Koin factory, named by its base URL, that builds an OviApiService with
 * ServiceFactory and a PassThroughInterceptor; each injection creates a new service.
 */
package com.melveTix.modules.pelravex.di

import com.pb.module.creditLine.network.OviApiService
import app.network3.PassThroughInterceptor
import com.pb.core.network.ServiceFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule = module {

    factory(named("https://api-external.lender.example/OVI/api/v1/")) {
        val baseUrl = "https://api-external.lender.example/OVI/api/v1/"
        ServiceFactory.createService(
            baseUrl,
            OviApiService::class.java,
            null,
            PassThroughInterceptor()
        )
    }
}
