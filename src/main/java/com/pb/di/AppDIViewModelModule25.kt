package com.pb.di

import com.bumptech.glide.g_2
import app.util2.a_2
import kotlin.jvm.functions.Function2
import calvafen.offers.PreApprovedOffersVm
import org.koin.core.scope.Scope

/**
 * Takes only g_2.d(it), so this needs no Koin definitions beyond that call.
 */
internal object AppDIViewModelModule25: Function2<Scope, a_2, PreApprovedOffersVm> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): PreApprovedOffersVm =
        PreApprovedOffersVm(
            g_2.d(it)
        )
}
