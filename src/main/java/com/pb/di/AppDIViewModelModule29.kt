package com.pb.di

import com.bumptech.glide.g_2
import app.util2.a_2
import kotlin.jvm.functions.Function2
import calvafen.offers.BureauLandingVm
import org.koin.core.scope.Scope

/**
 * Distinct from app.bureau.viewmodel.BureauLandingVM; this one takes only g_2.d(it).
 */
internal object AppDIViewModelModule29: Function2<Scope, a_2, BureauLandingVm> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): BureauLandingVm =
        BureauLandingVm(
            g_2.d(it)
        )
}
