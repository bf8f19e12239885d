package com.pb.di

import com.bumptech.glide.g_2
import calvafen.offers.OffersHostVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * Each call constructs a new OffersHostVm from g_2.d(scope), the same scope it was given.
 */
internal object OffersHostVmDefinition : Function2<Scope, ArgArray, OffersHostVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): OffersHostVm {
        return OffersHostVm(
            g_2.d(scope),
        )
    }
}
