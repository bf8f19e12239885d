/*
 * Builds a fresh AppViewModel on every call, so whether it is shared depends on how the definition
 * is registered.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import app.flow.AppViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Needs nothing beyond it.androidApplication(), so no repository definitions are required.
 */
internal object AppViewModelDefinition: Function2<Scope, ParametersHolder, AppViewModel> {
    /**
     * androidApplication() fails when Koin was started without an Android context.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): AppViewModel =
        AppViewModel(
            it.androidApplication()
        )
}
