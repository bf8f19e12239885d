package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.core.pukar.repository.PuckarRepository
import contract.ContractViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * PuckarRepository is resolved through get, as in DashboardHomeViewModelDefinition, so
 * both depend on its Koin definition.
 */
internal object ContractViewModelDefinition: Function2<Scope, ParametersHolder, ContractViewModel> {
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): ContractViewModel =
        ContractViewModel(
            it.androidApplication(), it.get<PuckarRepository>()
        )
}
