package com.pb.di

import app.flow.ApplicationVM
import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * ApplicationVM is built from scope.androidApplication() alone; each call gives a new instance.
 */
internal object ApplicationVmDefinition : Function2<Scope, ArgArray, ApplicationVM> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): ApplicationVM {
        return ApplicationVM(
            scope.androidApplication(),
        )
    }
}
