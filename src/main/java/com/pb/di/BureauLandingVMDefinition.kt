package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import app.bureau.viewmodel.BureauLandingVM
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * This BureauLandingVM is a different class from calvafen.offers.BureauLandingVm, and it also
 * needs BureauRepository.
 */
internal object BureauLandingVMDefinition: Function2<Scope, ParametersHolder, BureauLandingVM> {
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): BureauLandingVM =
        BureauLandingVM(
            it.androidApplication(), it.get<BureauRepository>()
        )
}
