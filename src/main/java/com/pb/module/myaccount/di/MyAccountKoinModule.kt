/*
 * Registers two Koin factory definitions for MspApiService, one per base URL, each qualified by
 * that exact URL string, so callers choose v1 or v2 by name. Both build the client through
 * ServiceFactory.createService with BureauAuthenticator and a token header whose lambda reads
 * AppPrefs.bureauAuthCode when it is invoked.
 */
package com.pb.module.myaccount.di

import com.pb.core.network.ServiceFactory
import com.pb.module.myaccount.network.MspApiService
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.controler.network.BureauAuthenticator
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule = module {
    // A factory builds a new client on every injection, so callers share nothing.
    factory<MspApiService>(named("https://api.msp.example/MSP/api/v1/")) {
        ServiceFactory.createService(
            "https://api.msp.example/MSP/api/v1/",
            MspApiService::class.java,
            BureauAuthenticator,
            ServiceFactory.tokenHeader { AppPrefs.bureauAuthCode }
        )
    }
    // This qualifier must match the v2 URL string exactly, because no unqualified MspApiService
    // definition is registered here.
    factory<MspApiService>(named("https://api.msp.example/MSP/api/v2/")) {
        ServiceFactory.createService(
            "https://api.msp.example/MSP/api/v2/",
            MspApiService::class.java,
            BureauAuthenticator,
            ServiceFactory.tokenHeader { AppPrefs.bureauAuthCode }
        )
    }
}
