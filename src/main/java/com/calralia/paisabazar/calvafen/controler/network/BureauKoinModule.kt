/*
 * Registers a Koin module with three factory bindings, each built through
 * ServiceFactory.createService with the same BureauAuthenticator, a new BureauInterceptor and a
 * new PassThroughInterceptor. Two bindings are qualified by the v1 and v2 base URLs and produce
 * BureauApiService. The third produces BureauSsoApiService on the v1 URL. Because these are
 * factories, every injection calls createService again instead of reusing one instance.
 */
package com.calralia.paisabazar.calvafen.controler.network

import com.pb.core.network.ServiceFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.network3.PassThroughInterceptor

@JvmField
val networkModule = module {
    // The qualifier string is the base URL itself, so a caller must ask for this binding with
    // exactly the same URL text.
    factory(named("https://api2.lender.example/BSP/api/v1/")) {
        ServiceFactory.createService(
            "https://api2.lender.example/BSP/api/v1/",
            BureauApiService::class.java,
            BureauAuthenticator,
            BureauInterceptor(),
            PassThroughInterceptor()
        )
    }

    factory(named("https://api2.lender.example/BSP/api/v2/")) {
        ServiceFactory.createService(
            "https://api2.lender.example/BSP/api/v2/",
            BureauApiService::class.java,
            BureauAuthenticator,
            BureauInterceptor(),
            PassThroughInterceptor()
        )
    }


    // Same v1 base URL as above; it returns the SSO token service.
    factory(named("SSO_TOKEN_BUREAU_API_SERVICE")) {
        ServiceFactory.createService(
            "https://api2.lender.example/BSP/api/v1/",
            BureauSsoApiService::class.java,
            BureauAuthenticator,
            BureauInterceptor(),
            PassThroughInterceptor()
        )
    }
}
