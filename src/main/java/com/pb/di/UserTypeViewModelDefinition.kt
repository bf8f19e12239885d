/*
 * Creates a UserTypeViewModel, letting Koin resolve its one constructor argument from the scope by
 * type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import viewmodels3.UserTypeViewModel

object UserTypeViewModelDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        UserTypeViewModel(scope.get())
}
