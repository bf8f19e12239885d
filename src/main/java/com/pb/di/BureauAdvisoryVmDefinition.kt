package com.pb.di

import org.koin.android.ext.koin.androidApplication
import calvafen.offers.BureauAdvisoryVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * BureauAdvisoryVm takes one argument, scope.androidApplication(); changing its constructor means updating this
 * call.
 */
internal object BureauAdvisoryVmDefinition : Function2<Scope, ArgArray, BureauAdvisoryVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauAdvisoryVm {
        return BureauAdvisoryVm(
            scope.androidApplication(),
        )
    }
}
