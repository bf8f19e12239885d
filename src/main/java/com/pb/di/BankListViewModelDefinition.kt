/*
 * Creates a BankListViewModel, letting Koin resolve its single constructor argument from the scope
 * by type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import app.quote.BankListViewModel

object BankListViewModelDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        BankListViewModel(scope.get())
}
