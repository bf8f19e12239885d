package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import com.melveTix.modules.bureau.mvvm.vm.BureauShortAuthVm
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * The short and long auth models share wiring: it.androidApplication() first, then BureauRepository from the
 * scope.
 */
internal object BureauShortAuthVmDefinition: Function2<Scope, ParametersHolder, BureauShortAuthVm> {
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): BureauShortAuthVm =
        BureauShortAuthVm(
            it.androidApplication(), it.get<BureauRepository>()
        )
}
