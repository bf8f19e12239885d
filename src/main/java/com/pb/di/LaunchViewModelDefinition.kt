/*
 * Supplies LaunchViewModel instances to Koin, each built from the Android Application.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.viewmodel2.LaunchViewModel

/**
 * LaunchViewModel takes only it.androidApplication(); nothing else comes from the scope.
 */
internal object LaunchViewModelDefinition: Function2<Scope, ParametersHolder, LaunchViewModel> {
    /**
     * Every call constructs a fresh view model; any sharing comes from how the definition is
     * registered.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): LaunchViewModel =
        LaunchViewModel(
            it.androidApplication()
        )
}
