/*
 * Koin definition that produces a new ApplicationViewModel each time the scope invokes it.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.viewmodel2.ApplicationViewModel

/**
 * ApplicationViewModel is built from it.androidApplication() alone, with no scope lookups.
 */
internal object ApplicationViewModelDefinition: Function2<Scope, ParametersHolder, ApplicationViewModel> {
    /**
     * Koin must have been started with an Android context; otherwise androidApplication() throws
     * before the constructor runs.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): ApplicationViewModel =
        ApplicationViewModel(
            it.androidApplication()
        )
}
