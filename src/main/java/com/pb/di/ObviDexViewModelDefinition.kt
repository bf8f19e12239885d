package com.pb.di

import com.bumptech.glide.g_2
import obvidex.ObviDexViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

internal object ObviDexViewModelDefinition : Function2<Scope, ArgArray, ObviDexViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): ObviDexViewModel {
        // g_2.d(scope) is evaluated first; get() then resolves obviDexRepository by its declared
        // parameter type.
        return ObviDexViewModel(
            g_2.d(scope),
            obviDexRepository = scope.get()
        )
    }
}
