package com.pb.di

import org.koin.android.ext.koin.androidApplication
import calvafen.offers.BureauHistoryVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * Each invoke yields a new BureauHistoryVm; the only argument passed is scope.androidApplication().
 */
internal object BureauHistoryVmDefinition : Function2<Scope, ArgArray, BureauHistoryVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauHistoryVm {
        return BureauHistoryVm(
            scope.androidApplication(),
        )
    }
}
