package com.pb.di

import org.koin.android.ext.koin.androidApplication
import calvafen.offers.OffersHostVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * Each call constructs a new OffersHostVm from scope.androidApplication(), the same scope it was given.
 */
internal object OffersHostVmDefinition : Function2<Scope, ArgArray, OffersHostVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): OffersHostVm {
        return OffersHostVm(
            scope.androidApplication(),
        )
    }
}
