/*
 * Builds an AppStartup, resolving its one constructor dependency from the Koin scope by its
 * declared type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import startup.AppStartup

object AppStartupDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        AppStartup(scope.get())
}
