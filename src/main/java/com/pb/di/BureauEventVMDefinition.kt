/*
 * Creates BureauEventVM from the Android Application and the scope's BureauRepository.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import app.bureau.viewmodel.BureauEventVM
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Its shape matches Koin's Scope.(ParametersHolder) -> T definition, so it can be passed where
 * that lambda is expected.
 */
internal object BureauEventVMDefinition: Function2<Scope, ParametersHolder, BureauEventVM> {
    /**
     * Arguments are positional, so their order must follow the constructor.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): BureauEventVM =
        BureauEventVM(
            it.androidApplication(), it.get<BureauRepository>()
        )
}
