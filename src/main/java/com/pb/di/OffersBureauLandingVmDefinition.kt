/*
 * Koin definition for calvafen.offers.BureauLandingVm, built from the Android Application only.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import calvafen.offers.BureauLandingVm
import org.koin.core.scope.Scope

/**
 * Distinct from app.bureau.viewmodel.BureauLandingVM; this one takes only it.androidApplication().
 */
internal object OffersBureauLandingVmDefinition: Function2<Scope, ParametersHolder, BureauLandingVm> {
    /**
     * Each call returns a new instance; a missing Android context makes androidApplication() throw
     * first.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): BureauLandingVm =
        BureauLandingVm(
            it.androidApplication()
        )
}
