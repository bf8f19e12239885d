package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.functions.Function2
import calvafen.offers.PreFillAvailabilityVm
import org.koin.core.scope.Scope

/**
 * PreFillAvailabilityVm gets BureauRepository through get, so a missing definition throws during
 * construction.
 */
internal object PreFillAvailabilityVmDefinition: Function2<Scope, a_2, PreFillAvailabilityVm> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): PreFillAvailabilityVm =
        PreFillAvailabilityVm(
            it.androidApplication(), it.get<BureauRepository>()
        )
}
