/*
 * Builds BureauToggleVM from the Android Application and a BureauRepository resolved through the
 * passed scope.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import app.bureau.viewmodel.BureauToggleVM
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Holds no state, so this one object can serve every resolution.
 */
internal object BureauToggleVMDefinition: Function2<Scope, ParametersHolder, BureauToggleVM> {
    /**
     * get fails when no BureauRepository definition is visible from the scope.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): BureauToggleVM =
        BureauToggleVM(
            it.androidApplication(), it.get<BureauRepository>()
        )
}
