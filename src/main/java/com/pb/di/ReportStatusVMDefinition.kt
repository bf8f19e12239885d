/*
 * Creates a ReportStatusVM, resolving its one dependency from the Koin scope by type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import viewmodels.ReportStatusVM

object ReportStatusVMDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        ReportStatusVM(scope.get())
}
