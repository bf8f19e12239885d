package com.pb.di

import com.bumptech.glide.g_2
import calvafen.offers.BureauInfoVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * Each invoke builds a new BureauInfoVm whose only argument comes from g_2.d(scope).
 */
internal object BureauInfoVmDefinition : Function2<Scope, ArgArray, BureauInfoVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauInfoVm {
        return BureauInfoVm(
            g_2.d(scope),
        )
    }
}
