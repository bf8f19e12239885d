package com.pb.module.myaccount.di

import apiclient.MspClient
import com.pb.module.myaccount.network.MspApiService
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.controler.network.BureauAuthenticator
import errorhandling.MyAccountErrorHandlerImpl
import logging.BureauLoggerImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Both MspApiService bindings differ only by base URL. The qualifier string is the lookup key, so
 * injection sites must name the exact same URL text to get v1 or v2.
 */
val networkModule = module {
    // A factory builds a new client and a new MyAccountErrorHandlerImpl on every injection, so
    // callers share nothing.
    factory<MspApiService>(named("https://api.msp.example/MSP/api/v1/")) {
        MspClient.create(
            baseUrl = "https://api.msp.example/MSP/api/v1/",
            serviceClass = MspApiService::class.java,
            authenticator = BureauAuthenticator,
            headerProvider = MspClient.createHeaderProvider { AppPrefs.instance.getAuthToken() },
            logger = BureauLoggerImpl,
            errorHandler = MyAccountErrorHandlerImpl()
        )
    }
    factory<MspApiService>(named("https://api.msp.example/MSP/api/v2/")) {
        MspClient.create(
            baseUrl = "https://api.msp.example/MSP/api/v2/",
            serviceClass = MspApiService::class.java,
            authenticator = BureauAuthenticator,
            headerProvider = MspClient.createHeaderProvider { AppPrefs.instance.getAuthToken() },
            logger = BureauLoggerImpl,
            errorHandler = MyAccountErrorHandlerImpl()
        )
    }
}
