package com.pb.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.viewmodel2.LaunchViewModel

/**
 * LaunchViewModel takes only it.androidApplication(); nothing else comes from the scope.
 */
internal object LaunchViewModelDefinition: Function2<Scope, a_2, LaunchViewModel> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): LaunchViewModel =
        LaunchViewModel(
            it.androidApplication()
        )
}
