/*
 * Registers two Koin factories that build MfApiService for the same base URL with a pass-through
 * interceptor, told apart by their qualifier names; each injection creates a new service.
 */
package com.pb.module.mf.di

import com.pb.module.mf.network.MfApiService
import app.network3.PassThroughInterceptor
import com.pb.core.network.ServiceFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mfKoinModule = module {
    factory(named("https://mf.fundportal.example/SF/api/v1/")) { ServiceFactory.createService("https://mf.fundportal.example/SF/api/v1/", MfApiService::class.java, null, PassThroughInterceptor()) }
    factory(named("investors/check")) { ServiceFactory.createService("https://mf.fundportal.example/SF/api/v1/", MfApiService::class.java, null, PassThroughInterceptor()) }
}
