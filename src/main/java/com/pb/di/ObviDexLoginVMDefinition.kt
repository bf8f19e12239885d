/*
 * Builds ObviDexLoginVM from the Android Application and the ObviDexRepository object reference.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.obvidex.network.ObviDexRepository
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import app.login.ObviDexLoginVM
import org.koin.core.scope.Scope

/**
 * ObviDexRepository.instance bypasses the scope, unlike BureauFormViewModelDefinition, which
 * resolves ObviDexRepository through get.
 */
internal object ObviDexLoginVMDefinition: Function2<Scope, ParametersHolder, ObviDexLoginVM> {
    /**
     * The second argument is the ObviDexRepository expression itself, not a get lookup, so the
     * same value is passed on every call whatever the scope's definitions are.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): ObviDexLoginVM =
        ObviDexLoginVM(
            it.androidApplication(), ObviDexRepository
        )
}
