package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.melveTix.modules.login.mvvm.vm.CalvaFenVM
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * CalvaFenVM receives only it.androidApplication(); nothing else is resolved from the scope.
 */
internal object CalvaFenVMDefinition: Function2<Scope, ParametersHolder, CalvaFenVM> {
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): CalvaFenVM =
        CalvaFenVM(
            it.androidApplication()
        )
}
