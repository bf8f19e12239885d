package com.pb.module.obvidex.di

import client.AnalyticsEventFactory
import com.pb.module.myaccount.network.MspApiService
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.controler.network.BureauAuthenticator
import interceptors.BureauInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.network3.PassThroughInterceptor

val networkModule = module {
    // This is a factory, so each lookup builds a new client. Injection sites must use this exact
    // qualifier.
    factory(named("MspApiServiceSsoToken")) {
        AnalyticsEventFactory.instance
            .create(
                baseUrl = "https://api2.example/MSP/api/v1/",
                serviceClass = MspApiService::class.java,
                authenticator = BureauAuthenticator,
                headerProvider = AnalyticsEventFactory.instance.tokenProvider { AppPrefs.instance.getBureauAuthCode2() },
                interceptor = BureauInterceptor,
                httpInterceptor = PassThroughInterceptor()
            )
    }
}
