package com.pb.di

import org.koin.android.ext.koin.androidApplication
import app.bureau.viewmodel.TitledBureauVM
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Constructed from it.androidApplication() alone; nothing else is resolved from the scope.
 */
internal object TitledBureauVMDefinition: Function2<Scope, ParametersHolder, TitledBureauVM> {
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): TitledBureauVM =
        TitledBureauVM(
            it.androidApplication()
        )
}
