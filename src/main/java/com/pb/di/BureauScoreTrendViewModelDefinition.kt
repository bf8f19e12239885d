/*
 * Builds a BureauScoreTrendViewModel from two dependencies looked up in the Koin scope. The
 * ArgArray is ignored.
 */
package com.pb.di

import bureau3.BureauScoreTrendViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

internal object BureauScoreTrendViewModelDefinition : Function2<Scope, ArgArray, BureauScoreTrendViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauScoreTrendViewModel {
        // Each get() infers its type from the named parameter and throws if the scope has no
        // matching definition.
        return BureauScoreTrendViewModel(
            application = scope.get(),
            bureauRepository = scope.get(),
        )
    }
}
