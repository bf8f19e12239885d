/*
 * Koin definition that creates BureauToggleVMAlt from the Android Application and the scope's
 * BureauRepository.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import app.bureau.viewmodel.BureauToggleVMAlt
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Its wiring matches BureauToggleVMDefinition; only the produced type differs.
 */
internal object BureauToggleVMAltDefinition: Function2<Scope, ParametersHolder, BureauToggleVMAlt> {
    /**
     * Each call constructs a new instance.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): BureauToggleVMAlt =
        BureauToggleVMAlt(
            it.androidApplication(), it.get<BureauRepository>()
        )
}
