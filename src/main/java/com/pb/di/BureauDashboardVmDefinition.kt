package com.pb.di

import com.bumptech.glide.g_2
import calvafen.offers.BureauDashboardVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * BureauDashboardVm takes a single argument, g_2.d(scope); the definition adds nothing else.
 */
internal object BureauDashboardVmDefinition :
    Function2<Scope, ArgArray, BureauDashboardVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauDashboardVm {
        return BureauDashboardVm(
            g_2.d(scope),
        )
    }
}
