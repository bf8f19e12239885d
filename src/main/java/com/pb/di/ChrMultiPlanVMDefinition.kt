/*
 * Creates a ChrMultiPlanVM, with Koin resolving its one constructor argument from the scope by
 * type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import app.bureau.viewmodel.ChrMultiPlanVM

object ChrMultiPlanVMDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        ChrMultiPlanVM(scope.get())
}
