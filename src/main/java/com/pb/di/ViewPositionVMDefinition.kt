/*
 * Creates a ViewPositionVM from the Android Application held by the Koin scope and a second
 * dependency Koin resolves by type.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import viewmodels2.ViewPositionVM

object ViewPositionVMDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        ViewPositionVM(scope.androidApplication(), scope.get())
}
