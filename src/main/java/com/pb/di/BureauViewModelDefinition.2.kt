/*
 * Returns a new BureauViewModel whose application comes from the given Koin scope. The parameters
 * are unused.
 */
package com.pb.di

import bureau3.BureauViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

internal object BureauViewModelDefinition : Function2<Scope, ArgArray, BureauViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauViewModel {
        // get() resolves application by its declared parameter type.
        return BureauViewModel(
            application = scope.get(),
        )
    }
}
