/*
 * Creates a PreLoginTutorialVM from the scope's Android Application and one further dependency
 * that Koin resolves by its declared type.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import viewmodels2.PreLoginTutorialVM

object PreLoginTutorialVMDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        PreLoginTutorialVM(scope.androidApplication(), scope.get())
}
