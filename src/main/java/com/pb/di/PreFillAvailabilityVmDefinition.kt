/*
 * Koin definition that builds PreFillAvailabilityVm from the Android Application and the scope's
 * BureauRepository.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import calvafen.offers.PreFillAvailabilityVm
import org.koin.core.scope.Scope

/**
 * Stateless, so this single object can serve every resolution.
 */
internal object PreFillAvailabilityVmDefinition: Function2<Scope, ParametersHolder, PreFillAvailabilityVm> {
    /**
     * The Application comes first, then the repository, matching the constructor's positional
     * order; a missing definition makes get throw.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): PreFillAvailabilityVm =
        PreFillAvailabilityVm(
            it.androidApplication(), it.get<BureauRepository>()
        )
}
