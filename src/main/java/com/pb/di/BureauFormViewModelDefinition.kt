/*
 * Builds BureauViewModel by resolving the Android Application, BureauRepository and
 * ObviDexRepository from the given scope, anew on every call.
 */
package com.pb.di

import bureau2.BureauViewModel
import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import com.pb.module.obvidex.network.ObviDexRepository
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Argument order must match the BureauViewModel constructor: g_2.d result, then BureauRepository,
 * then ObviDexRepository.
 */
internal object BureauFormViewModelDefinition: Function2<Scope, ParametersHolder, BureauViewModel> {
    /**
     * If either repository has no definition, get throws and no view model is produced; lookups
     * run left to right, so the Application is resolved first.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): BureauViewModel =
        BureauViewModel(
            it.androidApplication(), it.get<BureauRepository>(), it.get<ObviDexRepository>()
        )
}
