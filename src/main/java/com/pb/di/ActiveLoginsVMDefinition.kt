/*
 * Koin factory for ActiveLoginsVM: each invoke builds a new instance from the scope's Android
 * Application and the MyAccountRepository definition it resolves.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.myaccount.network.MyAccountRepository
import com.melveTix.modules.myAccount.mvvm.ActiveLoginsVM
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object ActiveLoginsVMDefinition: Function2<Scope, ParametersHolder, ActiveLoginsVM> {
    /**
     * Both lookups throw if the scope has no Android context or no MyAccountRepository definition.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): ActiveLoginsVM =
        ActiveLoginsVM(
            it.androidApplication(), it.get<MyAccountRepository>()
        )
}
