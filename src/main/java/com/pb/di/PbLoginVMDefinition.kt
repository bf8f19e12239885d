/*
 * Creates PbLoginVM with the Android Application and an SsoAuthRepository obtained from that
 * class's own getInstance, not from Koin.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.melveTix.modules.login.mvvm.vm.PbLoginVM
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.sso.SsoAuthRepository

internal object PbLoginVMDefinition: Function2<Scope, ParametersHolder, PbLoginVM> {
    /**
     * androidApplication() is called twice, and both calls read the same Koin-held Application.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): PbLoginVM =
        PbLoginVM(
            it.androidApplication(), SsoAuthRepository.getInstance(it.androidApplication())
        )
}
