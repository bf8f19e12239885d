package com.pb.module.creditLine.di

import app.network3.PassThroughInterceptor
import com.pb.core.network.ServiceFactory
import com.pb.module.creditLine.network.UsspApiService
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The USSP service UsspRepository loads, under the base URL it injects by. */
val networkModule = module {
    factory(named("https://api-external.lender.example/USSP/api/v1/")) {
        ServiceFactory.createService(
            "https://api-external.lender.example/USSP/api/v1/",
            UsspApiService::class.java,
            null,
            PassThroughInterceptor()
        )
    }
}
