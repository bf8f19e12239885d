package com.pb.di

import com.bumptech.glide.g_2
import calvafen.offers.BureauHistoryVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * Each invoke yields a new BureauHistoryVm; the only argument passed is g_2.d(scope).
 */
internal object BureauHistoryVmDefinition : Function2<Scope, ArgArray, BureauHistoryVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauHistoryVm {
        return BureauHistoryVm(
            g_2.d(scope),
        )
    }
}
