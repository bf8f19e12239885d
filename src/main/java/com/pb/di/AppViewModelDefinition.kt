package com.pb.di

import org.koin.android.ext.koin.androidApplication
import app.flow.AppViewModel
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Needs nothing beyond it.androidApplication(), so no repository definitions are required.
 */
internal object AppViewModelDefinition: Function2<Scope, a_2, AppViewModel> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): AppViewModel =
        AppViewModel(
            it.androidApplication()
        )
}
