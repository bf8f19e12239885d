/*
 * Creates a BureauViewModel, fetching both constructor arguments from the Koin scope, each by its
 * parameter's type.
 */
package com.pb.di

import app.viewmodel2.BureauViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

object BureauViewModelDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        BureauViewModel(scope.get(), scope.get())
}
