package com.pb.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import calvafen.offers.PreApprovedOffersVm
import org.koin.core.scope.Scope

/**
 * Takes only it.androidApplication(), so this needs no Koin definitions beyond that call.
 */
internal object PreApprovedOffersVmDefinition: Function2<Scope, ParametersHolder, PreApprovedOffersVm> {
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): PreApprovedOffersVm =
        PreApprovedOffersVm(
            it.androidApplication()
        )
}
