package com.pb.core.DI

import android.app.Application
import com.bumptech.glide.g_2
import app.koin.a_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.logger.Level
import java.util.concurrent.ConcurrentHashMap
import app.reflect.f_2
import app.logging.b_2

object CoreDI {
    val networkDI = g_2.F { }
    val utilModule = g_2.F { }
    fun initialize(app: Application, list: ArrayList<a_2>) {
        // Runs only after the application is published globally; it mutates the caller's list by
        // appending networkDI and utilModule.
        val configure: (KoinApplication) -> Unit = { app2: KoinApplication ->
            KoinApplication.b = b_2(Level.ERROR);
            app2.androidContext(app);
            val modules = arrayListOf<a_2>()
            modules.add(networkDI)
            modules.add(utilModule)
            list.addAll(modules)
            app2.c(list)
        }
        val koin = KoinApplication()
        // register the root scope, then publish the application globally
        val koinContext = koin.a
        val rootScope = koinContext.b
        (koinContext.a.c as ConcurrentHashMap<Any?, Any?>).put(rootScope.c, rootScope)
        // A second initialize throws here, before configure runs, so the caller's list is left
        // unchanged.
        if (f_2.c != null) {
            throw KoinAppAlreadyStartedException()
        }
        f_2.c = koin
        configure.invoke(koin)
        koin.a()
    }
}
