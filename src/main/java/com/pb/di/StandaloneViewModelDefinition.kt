package com.pb.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import standalone.StandaloneViewModel

/**
 * Built from it.androidApplication() alone, with no Koin definitions needed for it.
 */
internal object StandaloneViewModelDefinition: Function2<Scope, ParametersHolder, StandaloneViewModel> {
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): StandaloneViewModel =
        StandaloneViewModel(
            it.androidApplication()
        )
}
