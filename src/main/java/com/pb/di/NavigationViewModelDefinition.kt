/*
 * Creates a NavigationViewModel, letting Koin supply its one constructor argument from the scope
 * by type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import navigation.NavigationViewModel
import org.koin.core.scope.Scope
import app.util2.ArgArray

object NavigationViewModelDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        NavigationViewModel(scope.get())
}
