package com.pb.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.functions.Function2
import calvafen.offers.PreApprovedOffersVm
import org.koin.core.scope.Scope

/**
 * Takes only it.androidApplication(), so this needs no Koin definitions beyond that call.
 */
internal object PreApprovedOffersVmDefinition: Function2<Scope, a_2, PreApprovedOffersVm> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): PreApprovedOffersVm =
        PreApprovedOffersVm(
            it.androidApplication()
        )
}
