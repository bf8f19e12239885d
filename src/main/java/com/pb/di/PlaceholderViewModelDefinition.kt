/*
 * Creates a PlaceholderViewModel, with its single constructor argument resolved from the Koin
 * scope by type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import app.quote.PlaceholderViewModel

object PlaceholderViewModelDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        PlaceholderViewModel(scope.get())
}
