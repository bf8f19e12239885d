package com.pb.di

import bureau2.BureauViewModel
import com.bumptech.glide.g_2
import com.pb.module.bureau.repository.BureauRepository
import com.pb.module.obvidex.network.ObviDexRepository
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Argument order must match the BureauViewModel constructor: g_2.d result, then BureauRepository,
 * then ObviDexRepository.
 */
internal object AppDIViewModelModule3: Function2<Scope, a_2, BureauViewModel> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): BureauViewModel =
        BureauViewModel(
            g_2.d(it), it.get<BureauRepository>(), it.get<ObviDexRepository>()
        )
}
