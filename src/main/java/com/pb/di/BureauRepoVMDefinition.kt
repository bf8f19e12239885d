/*
 * Produces BureauRepoVM from the scope's Android Application and BureauRepository.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import app.bureau.viewmodel.BureauRepoVM
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Stateless object, so the scope supplied at each call decides which BureauRepository instance is
 * used.
 */
internal object BureauRepoVMDefinition: Function2<Scope, ParametersHolder, BureauRepoVM> {
    /**
     * Throws if the Android context or the repository definition is absent.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): BureauRepoVM =
        BureauRepoVM(
            it.androidApplication(), it.get<BureauRepository>()
        )
}
