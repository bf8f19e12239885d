package com.pb.di

import org.koin.android.ext.koin.androidApplication
import calvafen.offers.BureauInfoVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * Each invoke builds a new BureauInfoVm whose only argument comes from scope.androidApplication().
 */
internal object BureauInfoVmDefinition : Function2<Scope, ArgArray, BureauInfoVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauInfoVm {
        return BureauInfoVm(
            scope.androidApplication(),
        )
    }
}
