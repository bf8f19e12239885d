package com.pb.module.mf.di

import com.pb.module.mf.network.MfApiService
import com.pb.module.mf.network.MfInterceptor
import app.network3.PassThroughInterceptor
import network.AnalyticsEventFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mfKoinModule = module {
    // Factory builds a new service on every injection; both qualifiers give separate instances
    // against the same base URL.
    factory(named("https://mf.fundportal.example/SF/api/v1/")) { AnalyticsEventFactory.createApiService("https://mf.fundportal.example/SF/api/v1/", MfApiService::class.java, null, MfInterceptor(), PassThroughInterceptor()) as MfApiService }
    factory(named("investors/check")) { AnalyticsEventFactory.createApiService("https://mf.fundportal.example/SF/api/v1/", MfApiService::class.java, null, MfInterceptor(), PassThroughInterceptor()) as MfApiService }
}
