/*
 * Koin definition that creates NotificationTapVm from the scope's Android Application only.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import calvafen.offers.NotificationTapVm
import org.koin.core.scope.Scope

/**
 * Only it.androidApplication() is passed; no Koin get calls occur here.
 */
internal object NotificationTapVmDefinition: Function2<Scope, ParametersHolder, NotificationTapVm> {
    /**
     * Fails with Koin's missing Android context error if startKoin never registered one; otherwise
     * it returns a new instance.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): NotificationTapVm =
        NotificationTapVm(
            it.androidApplication()
        )
}
