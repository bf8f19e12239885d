/*
 * A Koin module that provides MspApiService through ServiceFactory, with the bureau authenticator,
 * a token header from AppPrefs.bureauAuthCode and the interceptors.
 */
package com.pb.module.obvidex.di

import com.pb.core.network.ServiceFactory
import com.pb.module.myaccount.network.MspApiService
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.controler.network.BureauAuthenticator
import com.calralia.paisabazar.calvafen.controler.network.BureauInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.network3.PassThroughInterceptor

val networkModule = module {
    // A factory creates a new service on each injection; callers must ask for it with this same
    // qualifier.
    factory(named("MspApiServiceSsoToken")) {
        ServiceFactory.createService(
                "https://api2.example/MSP/api/v1/",
                MspApiService::class.java,
                BureauAuthenticator,
                ServiceFactory.tokenHeader { AppPrefs.bureauAuthCode },
                BureauInterceptor(),
                PassThroughInterceptor()
            )
    }
}
