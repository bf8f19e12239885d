/*
 * Creates a BureauScoreChangeViewModel whose sole constructor argument is fetched from the Koin
 * scope by its inferred type.
 */
package com.pb.di

import bureau3.BureauScoreChangeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

object BureauScoreChangeViewModelDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        BureauScoreChangeViewModel(scope.get())
}
