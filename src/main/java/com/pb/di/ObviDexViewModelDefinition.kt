package com.pb.di

import org.koin.android.ext.koin.androidApplication
import obvidex.ObviDexViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

internal object ObviDexViewModelDefinition : Function2<Scope, ArgArray, ObviDexViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): ObviDexViewModel {
        // scope.androidApplication() is evaluated first; get() then resolves obviDexRepository by its declared
        // parameter type.
        return ObviDexViewModel(
            scope.androidApplication(),
            repository = scope.get()
        )
    }
}
