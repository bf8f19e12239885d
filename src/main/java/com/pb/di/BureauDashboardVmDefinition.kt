/*
 * Builds a new BureauDashboardVm on each invoke from the Android application held by the given
 * Koin scope. The ArgArray is never read.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import calvafen.offers.BureauDashboardVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * BureauDashboardVm takes a single argument, scope.androidApplication(); the definition adds nothing else.
 */
internal object BureauDashboardVmDefinition :
    Function2<Scope, ArgArray, BureauDashboardVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauDashboardVm {
        // androidApplication() throws if this Koin instance was started without an Android
        // context.
        return BureauDashboardVm(
            scope.androidApplication(),
        )
    }
}
