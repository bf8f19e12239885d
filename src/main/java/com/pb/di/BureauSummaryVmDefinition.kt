package com.pb.di

import org.koin.android.ext.koin.androidApplication
import calvafen.offers.BureauSummaryVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * BureauSummaryVm is built from scope.androidApplication() alone; the scope given decides what it receives.
 */
internal object BureauSummaryVmDefinition : Function2<Scope, ArgArray, BureauSummaryVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauSummaryVm {
        return BureauSummaryVm(
            scope.androidApplication(),
        )
    }
}
