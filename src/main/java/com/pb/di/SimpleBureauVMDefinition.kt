/*
 * Creates SimpleBureauVM from the scope's Android Application alone, with no repository lookup.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import app.bureau.viewmodel.SimpleBureauVM
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SimpleBureauVMDefinition: Function2<Scope, ParametersHolder, SimpleBureauVM> {
    /**
     * Throws if Koin has no Android context registered.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): SimpleBureauVM =
        SimpleBureauVM(
            it.androidApplication()
        )
}
