package com.pb.di

import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import viewmodels2.EmploymentDetailsVM

/**
 * Each invoke returns a new EmploymentDetailsVM whose only argument comes from scope.androidApplication().
 */
internal object EmploymentDetailsVmDefinition : Function2<Scope, ArgArray, EmploymentDetailsVM> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): EmploymentDetailsVM {
        return EmploymentDetailsVM(
            scope.androidApplication(),
        )
    }
}
