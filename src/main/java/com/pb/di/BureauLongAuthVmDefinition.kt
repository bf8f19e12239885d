/*
 * Koin definition for BureauLongAuthVm; it holds no state and creates a new view model on each
 * invocation.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import com.melveTix.modules.bureau.mvvm.vm.BureauLongAuthVm
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Mirrors BureauShortAuthVm: it.androidApplication(), then BureauRepository, resolved from the given scope on
 * each call.
 */
internal object BureauLongAuthVmDefinition: Function2<Scope, ParametersHolder, BureauLongAuthVm> {
    /**
     * BureauRepository comes from get, so whatever instance the scope's definition yields is
     * passed in (shared if declared single); with no definition, get throws.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): BureauLongAuthVm =
        BureauLongAuthVm(
            it.androidApplication(), it.get<BureauRepository>()
        )
}
