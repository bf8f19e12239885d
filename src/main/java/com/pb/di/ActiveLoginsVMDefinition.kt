package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.myaccount.network.MyAccountRepository
import com.melveTix.modules.myAccount.mvvm.ActiveLoginsVM
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * MyAccountRepository comes from the Koin scope, so a missing definition fails here when resolved.
 */
internal object ActiveLoginsVMDefinition: Function2<Scope, a_2, ActiveLoginsVM> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): ActiveLoginsVM =
        ActiveLoginsVM(
            it.androidApplication(), it.get<MyAccountRepository>()
        )
}
