/*
 * Creates DashboardHomeViewModel from the Android Application plus MyAccountRepository and
 * PuckarRepository, both resolved from the given scope.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.home.viewmodel.DashboardHomeViewModel
import com.pb.module.myaccount.network.MyAccountRepository
import com.pb.core.pukar.repository.PuckarRepository
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Taking Scope as the first Function2 parameter fits Koin's definition lambda shape.
 */
internal object DashboardHomeViewModelDefinition: Function2<Scope, ParametersHolder, DashboardHomeViewModel> {
    /**
     * The two repositories have different types, but their positions must still match the
     * constructor; a missing definition for either makes get throw.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): DashboardHomeViewModel =
        DashboardHomeViewModel(
            it.androidApplication(), it.get<MyAccountRepository>(), it.get<PuckarRepository>()
        )
}
