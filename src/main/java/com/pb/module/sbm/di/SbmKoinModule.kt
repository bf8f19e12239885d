/*
 * Registers a Koin factory that builds the lending API's SbmApiService through ServiceFactory with
 * BureauAuthenticator and two interceptors, SbmInterceptor listed first, keyed by the base URL as
 * its qualifier.
 */
package com.pb.module.sbm.di

import com.pb.module.sbm.network.SbmApiService
import com.pb.module.sbm.network.SbmInterceptor
import com.calralia.paisabazar.calvafen.controler.network.BureauAuthenticator
import app.network3.PassThroughInterceptor
import com.pb.core.network.ServiceFactory
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val networkModule = module {
    // This qualifier string must match the one SbmRepository injects with exactly, or the lookup
    // finds no definition.
    factory (qualifier = qualifier("https://api2.lending.example/SCSP/api/v1/")) {
        ServiceFactory.createService(
                "https://api2.lending.example/SCSP/api/v1/",
                SbmApiService::class.java,
                BureauAuthenticator,
                SbmInterceptor(),
                PassThroughInterceptor()
            )
    }
}
