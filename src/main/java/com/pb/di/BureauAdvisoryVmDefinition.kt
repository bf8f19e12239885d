package com.pb.di

import com.bumptech.glide.g_2
import calvafen.offers.BureauAdvisoryVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * BureauAdvisoryVm takes one argument, g_2.d(scope); changing its constructor means updating this
 * call.
 */
internal object BureauAdvisoryVmDefinition : Function2<Scope, ArgArray, BureauAdvisoryVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauAdvisoryVm {
        return BureauAdvisoryVm(
            g_2.d(scope),
        )
    }
}
