/*
 * Creates a BureauDetailViewModel; each of the two scope.get() calls resolves whatever type its
 * constructor parameter position expects.
 */
package com.pb.di

import bureau3.BureauDetailViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

object BureauDetailViewModelDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        BureauDetailViewModel(scope.get(), scope.get())
}
