/*
 * Creates an ApplicationVM from the Android Application held by the Koin scope; no other
 * dependency is looked up.
 */
package com.pb.di

import app.flow.ApplicationVM
import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

object ApplicationVMDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        ApplicationVM(scope.androidApplication())
}
