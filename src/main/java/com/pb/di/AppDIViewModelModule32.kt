package com.pb.di

import com.bumptech.glide.g_2
import com.pb.module.bureau.repository.BureauRepository
import app.util2.a_2
import kotlin.jvm.functions.Function2
import calvafen.offers.PreFillAvailabilityVm
import org.koin.core.scope.Scope

/**
 * PreFillAvailabilityVm gets BureauRepository through get, so a missing definition throws during
 * construction.
 */
internal object AppDIViewModelModule32: Function2<Scope, a_2, PreFillAvailabilityVm> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): PreFillAvailabilityVm =
        PreFillAvailabilityVm(
            g_2.d(it), it.get<BureauRepository>()
        )
}
