package com.pb.core.DI

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.module

object CoreDI {
    val networkDI = module { }
    val utilModule = module { }
    fun initialize(app: Application, list: ArrayList<Module>) {
        // Runs only after the application is published globally; it mutates the caller's list by
        // appending networkDI and utilModule.
        val configure: (KoinApplication) -> Unit = { app2: KoinApplication ->
            app2.androidLogger(Level.ERROR);
            app2.androidContext(app);
            val modules = arrayListOf<Module>()
            modules.add(networkDI)
            modules.add(utilModule)
            list.addAll(modules)
            app2.modules(list)
        }
        // startKoin registers the root scope and publishes the application globally. A second
        // initialize throws KoinAppAlreadyStartedException there, before configure runs, so the
        // caller's list is left unchanged.
        startKoin { configure.invoke(this) }
    }
}
